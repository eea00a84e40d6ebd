/*
 * Reads and writes LoyaltyHistoryItemBonusMessage as a JSON object with text and link keys, using
 * one string adapter for both. fromJson records the seen keys in a two-bit mask. It uses the
 * primary constructor only when both keys appeared. Otherwise it calls the cached defaults
 * constructor with the mask.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyHistoryItemBonusMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<LoyaltyHistoryItemBonusMessage>() {
    private val options = JsonReader.Options.of("text", "link")

    /**
     * One adapter serves both text and link, since both are nullable strings.
     */
    private val nullableStringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<LoyaltyHistoryItemBonusMessage>? = null

    override fun fromJson(reader: JsonReader): LoyaltyHistoryItemBonusMessage {
        // Bit 1 is cleared for text and bit 2 for link; a bit still set marks a missing key.
        var mask0 = -1
        var text: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared. Example: {"link":"x"} gives mask0 = -1 and 2.inv() =
        // -3, so the defaults constructor fills text with its default null.
        return if (mask0 == -4) {
            LoyaltyHistoryItemBonusMessage(text, link)
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            // Looks up the constructor once and stores it in constructorRef; later calls reuse the
            // cached one.
            val localConstructor = if (constructor == null) {
                val newConstructor: Constructor<LoyaltyHistoryItemBonusMessage> =
                    LoyaltyHistoryItemBonusMessage::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = newConstructor
                newConstructor
            } else {
                constructor
            }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter.
            localConstructor.newInstance(
                text,
                link,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoyaltyHistoryItemBonusMessage?) {
        // Writing a null message object throws; wrap the adapter with nullSafe() to emit JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LoyaltyHistoryItemBonusMessage)"
    }
}
