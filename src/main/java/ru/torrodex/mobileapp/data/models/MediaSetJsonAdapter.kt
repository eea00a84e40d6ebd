/*
 * Maps MediaSet to and from JSON with optional "desktop", "tablet" and "mobile" objects. Each
 * nested object is read and written by the MediaFormat adapter obtained from Moshi. Presence of
 * each name is tracked in mask0. A complete set goes to the primary constructor, while a partial
 * one goes to the cached default-argument constructor. Writing follows the same name order as
 * reading.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("desktop",
        "tablet",
        "mobile")

    /**
     * A single adapter serves all three properties because they share the MediaFormat? type.
     */
    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> =
        moshi.adapter(MediaFormat::class.java, emptySet(), "desktop")

    @Volatile
    private var constructorRef: Constructor<MediaSet>? = null

    override fun fromJson(reader: JsonReader): MediaSet {
        var localDesktop: MediaFormat? = null
        var localTablet: MediaFormat? = null
        var localMobile: MediaFormat? = null
        // Bit 0 tracks desktop, bit 1 tablet and bit 2 mobile.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localDesktop = nullableMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    localTablet = nullableMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    localMobile = nullableMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the name and its entire value, including any nested object, so extra
                    // members do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"desktop":{},"mobile":{}} bits 0 and 2 are cleared, so mask0 becomes 0xfffffffa
        // rather than 0xfffffff8, and tablet falls back to its default through reflection.
        return if (mask0 == 0xfffffff8.toInt()) {
            MediaSet(
                desktop = localDesktop,
                tablet = localTablet,
                mobile = localMobile
            )
        } else {
            val localConstructor: Constructor<MediaSet> =
                this.constructorRef ?:
                    MediaSet::class.java.getDeclaredConstructor(MediaFormat::class.java, MediaFormat::class.java, MediaFormat::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter.
            localConstructor.newInstance(
                localDesktop,
                localTablet,
                localMobile,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written, including null ones, by passing each to the MediaFormat adapter.
     */
    override fun toJson(writer: JsonWriter, value_: MediaSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desktop")
        nullableMediaFormatAdapter.toJson(writer, value_.desktop)

        writer.name("tablet")
        nullableMediaFormatAdapter.toJson(writer, value_.tablet)

        writer.name("mobile")
        nullableMediaFormatAdapter.toJson(writer, value_.mobile)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MediaSet").append(')') }
}
