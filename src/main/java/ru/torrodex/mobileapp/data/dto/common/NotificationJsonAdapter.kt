/*
 * Maps Notification to and from JSON objects keyed title and text, and records in a bit mask which
 * keys were read so that absent ones keep their defaults.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notification>() {
    /**
     * Indices here match the when branches in fromJson: 0 for title, 1 for text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<Notification>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("Notification").append(')')
    }

    override fun fromJson(reader: JsonReader): Notification {
        var title: String? = null
        var text: String? = null
        // Starts with every bit set; reading title clears bit 0 and reading text clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, so unknown keys and their values
            // are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Reading both keys leaves 0xfffffffc. If only title arrived, the mask is 0xfffffffe, and
        // its set bit 1 tells the constructor below to give text its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            Notification(
                title = title,
                text = text
            )
        } else {
            // Looked up once and then kept in constructorRef; the Int parameter receives the
            // default mask, and the last argument is a marker passed as null.
            val localConstructor: Constructor<Notification> = this.constructorRef ?:
                Notification::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                title,
                text,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Notification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
