/*
 * Reads and writes MediaFormat as a JSON object with optional "media", "pixl" and "alt" strings,
 * all handled by one shared nullable string adapter. fromJson records in mask0 which names were
 * present. If all three were, it calls the constructor directly. Otherwise it passes the mask to
 * the default-argument constructor, so absent members get their declared defaults. toJson writes
 * the three names in the same order as the options table.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaFormat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("media",
        "pixl",
        "alt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "media")

    @Volatile
    private var constructorRef: Constructor<MediaFormat>? = null

    /**
     * A repeated name overwrites the earlier value, because each match just reassigns its local.
     */
    override fun fromJson(reader: JsonReader): MediaFormat {
        var localMedia: String? = null
        var localPixl: String? = null
        var localAlt: String? = null
        // Bits 0, 1 and 2 track media, pixl and alt, and each is cleared when its name is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localMedia = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    localPixl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    localAlt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the three low bits are all clear. With {"alt":"x"} only bit 2 is
        // cleared, giving 0xfffffffb, so the reflective path runs instead.
        return if (mask0 == 0xfffffff8.toInt()) {
            MediaFormat(
                media = localMedia,
                pixl = localPixl,
                alt = localAlt
            )
        } else {
            // Looked up with three String parameters, the Int mask and the marker type, then kept
            // in constructorRef for later calls.
            val localConstructor: Constructor<MediaFormat> =
                this.constructorRef ?:
                    MediaFormat::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            localConstructor.newInstance(
                localMedia,
                localPixl,
                localAlt,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected. Callers that need null support must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MediaFormat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("media")
        nullableStringAdapter.toJson(writer, value_.media)

        writer.name("pixl")
        nullableStringAdapter.toJson(writer, value_.pixl)

        writer.name("alt")
        nullableStringAdapter.toJson(writer, value_.alt)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MediaFormat").append(')') }
}
