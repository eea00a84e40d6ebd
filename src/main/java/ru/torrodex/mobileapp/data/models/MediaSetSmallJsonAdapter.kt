/*
 * Serializes MediaSetSmall, which has only "desktop" and "mobile" MediaFormat objects. fromJson
 * walks the object once, fills the locals and notes the names it saw in bits 0 and 1 of mask0. If
 * either name is missing, it builds the result through the default-argument constructor, which is
 * looked up by reflection and cached in constructorRef. toJson writes desktop and then mobile,
 * delegating both to the MediaFormat adapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaSetSmallJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaSetSmall>() {
    /**
     * There is no "tablet" entry, so a tablet member in the input lands in the -1 branch and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desktop",
        "mobile")

    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> =
        moshi.adapter(MediaFormat::class.java, emptySet(), "desktop")

    @Volatile
    private var constructorRef: Constructor<MediaSetSmall>? = null

    override fun fromJson(reader: JsonReader): MediaSetSmall {
        var localDesktop: MediaFormat? = null
        var localMobile: MediaFormat? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localDesktop = nullableMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    localMobile = nullableMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits are cleared. An empty object {} keeps mask0 at -1, so both
        // properties take their defaults through the constructor below.
        return if (mask0 == 0xfffffffc.toInt()) {
            MediaSetSmall(
                desktop = localDesktop,
                mobile = localMobile
            )
        } else {
            // The parameter types must exactly match the declared ones: two MediaFormat, the Int
            // mask and the marker class. Otherwise getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<MediaSetSmall> =
                this.constructorRef ?:
                    MediaSetSmall::class.java.getDeclaredConstructor(MediaFormat::class.java, MediaFormat::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            localConstructor.newInstance(
                localDesktop,
                localMobile,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaSetSmall?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desktop")
        nullableMediaFormatAdapter.toJson(writer, value_.desktop)

        writer.name("mobile")
        nullableMediaFormatAdapter.toJson(writer, value_.mobile)

        writer.endObject()
    }

    /**
     * A capacity of 40 leaves room for the 35-character result
     * "GeneratedJsonAdapter(MediaSetSmall)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MediaSetSmall").append(')') }
}
