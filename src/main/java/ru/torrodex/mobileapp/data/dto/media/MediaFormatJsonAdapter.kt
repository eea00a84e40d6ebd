/*
 * Converts MediaFormat to and from JSON with Moshi, mapping the key pixl to pixlId and sharing one
 * nullable string adapter between both properties. fromJson builds the object directly when both
 * keys appeared. Otherwise it calls the reflective default-arguments constructor, which is cached
 * after the first lookup.
 */
package ru.torrodex.mobileapp.data.dto.media

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaFormatJsonAdapter(moshi: Moshi) : JsonAdapter<MediaFormat>() {

    @Volatile
    private var constructorRef: Constructor<MediaFormat>? = null

    /**
     * Indexes returned by selectName: 0 for media, 1 for pixl, -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("media", "pixl")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "media"
    )

    override fun fromJson(reader: JsonReader): MediaFormat {
        var media: String? = null
        var pixlId: String? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    media = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    pixlId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with its two low bits cleared, so both keys were read.
        if (mask == -4) {
            return MediaFormat(media, pixlId)
        }
        // Missing properties are filled with their defaults by the synthetic constructor
        val constructor = constructorRef ?: MediaFormat::class.java.getDeclaredConstructor(
            String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // With only pixl present the mask is -3. Bit 0 stays set, so media takes its default of
        // null.
        return constructor.newInstance(media, pixlId, mask, null)
    }

    /**
     * Null input is rejected, so callers that want null output must use nullSafe(). Both names are
     * always written, media first.
     */
    override fun toJson(writer: JsonWriter, value_: MediaFormat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("media")
        nullableStringAdapter.toJson(writer, value_.media)
        writer.name("pixl")
        nullableStringAdapter.toJson(writer, value_.pixlId)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MediaFormat)"
    }
}
