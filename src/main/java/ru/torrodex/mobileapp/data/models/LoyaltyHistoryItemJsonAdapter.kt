/*
 * Converts LoyaltyHistoryItem to and from a JSON object with five keys: an action, three strings
 * (date, purchasePlace, expirationDate) and a list of bonus entries. Nested values go through
 * adapters obtained from Moshi, so the list uses whatever adapter Moshi supplies for
 * LoyaltyHistoryItemBonus. fromJson clears one mask bit per key seen. It chooses the primary
 * constructor when all five keys appear and the reflective defaults constructor otherwise. toJson
 * always writes the five keys in the same order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyHistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyHistoryItem>() {
    /**
     * Positions here are the numbers matched in the when below, from action at 0 to expirationDate
     * at 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("action", "date", "purchasePlace", "loyalty", "expirationDate")

    private val nullableLoyaltyHistoryItemActionAdapter: JsonAdapter<LoyaltyHistoryItemAction?> =
        moshi.adapter(LoyaltyHistoryItemAction::class.java, emptySet(), "action")

    /**
     * Used for all three string fields, not just date.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "date")

    /**
     * MutableList and List both map to java.util.List, so this asks Moshi for a list adapter with
     * LoyaltyHistoryItemBonus elements.
     */
    private val nullableListOfLoyaltyHistoryItemBonusAdapter: JsonAdapter<List<LoyaltyHistoryItemBonus>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, LoyaltyHistoryItemBonus::class.java),
            emptySet(),
            "loyalty"
        )

    @Volatile
    private var constructorRef: Constructor<LoyaltyHistoryItem>? = null

    override fun fromJson(reader: JsonReader): LoyaltyHistoryItem {
        // Bits 1, 2, 4, 8 and 16 stand for action, date, purchasePlace, loyalty and
        // expirationDate; all start set.
        var mask0 = -1
        var action: LoyaltyHistoryItemAction? = null
        var date: String? = null
        var purchasePlace: String? = null
        var loyalty: List<LoyaltyHistoryItemBonus>? = null
        var expirationDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key outside the five names is consumed together with its value and
                    // ignored, so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    action = nullableLoyaltyHistoryItemActionAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    purchasePlace = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    // A JSON null list stays null and an empty array gives an empty list; either
                    // way the bit is cleared.
                    loyalty = nullableListOfLoyaltyHistoryItemBonusAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    expirationDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared. Example: an object with only action and date
        // gives mask0 = -4, so purchasePlace, loyalty and expirationDate come from the constructor
        // defaults.
        return if (mask0 == -32) {
            LoyaltyHistoryItem(
                action,
                date,
                purchasePlace,
                loyalty,
                expirationDate,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            val localConstructor = if (constructor == null) {
                // Parameter types must mirror the primary constructor in order, using the raw List
                // class for the list, followed by the int mask and the marker class.
                val newConstructor =
                    LoyaltyHistoryItem::class.java.getDeclaredConstructor(
                        LoyaltyHistoryItemAction::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                this.constructorRef = newConstructor
                newConstructor
            } else {
                constructor
            }
            // Passes the mask so the constructor applies defaults for the set bits; the final null
            // fills the marker slot.
            val newInstance = localConstructor.newInstance(
                action,
                date,
                purchasePlace,
                loyalty,
                expirationDate,
                mask0,
                null,
            )
            newInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: LoyaltyHistoryItem?) {
        // Null input throws instead of writing JSON null; use nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableLoyaltyHistoryItemActionAdapter.toJson(writer, value.action)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("purchasePlace")
        nullableStringAdapter.toJson(writer, value.purchasePlace)
        writer.name("loyalty")
        // The list is written as a JSON array through the Moshi-supplied element adapter.
        nullableListOfLoyaltyHistoryItemBonusAdapter.toJson(writer, value.loyalty)
        writer.name("expirationDate")
        nullableStringAdapter.toJson(writer, value.expirationDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyHistoryItem)"
}
