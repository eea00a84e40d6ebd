/*
 * Converts ContentAdvantages to and from a JSON object with the keys title, image, url and
 * internalLink. Each value goes through an adapter taken from the Moshi instance once, when this
 * adapter is built. While reading, a bit mask records which keys appeared, and that mask selects
 * either the plain constructor or a reflective call that lets Kotlin fill in defaults. Writing
 * emits all four keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ContentAdvantagesJsonAdapter(moshi: Moshi) : JsonAdapter<ContentAdvantages>() {

    /**
     * The position of each name here is the index selectName returns, and the when branches below
     * match on those indices, so the two must be reordered together.
     */
    private val options = JsonReader.Options.of("title", "image", "url", "internalLink")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> =
        moshi.adapter(MediaFormat::class.java, emptySet(), "image")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "internalLink")

    @Volatile
    private var constructorRef: Constructor<ContentAdvantages>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "ContentAdvantages" + ")"

    override fun fromJson(reader: JsonReader): ContentAdvantages {
        var title: String? = null
        var image: MediaFormat? = null
        var url: String? = null
        var internalLink: Boolean? = null
        // Starts with all 32 bits set, and each key found clears its bit: title is bit 0, image
        // bit 1, url bit 2 and internalLink bit 3. A key sent as JSON null still clears its bit,
        // and a repeated key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    image = nullableMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    internalLink = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff0 only when all four low bits were cleared, meaning every key
        // was present. If only title and url arrive, the mask is 0xfffffffa, bits 1 and 3 stay
        // set, and the else branch runs.
        return if (mask0 == 0xfffffff0.toInt()) {
            ContentAdvantages(
                title = title,
                image = image,
                url = url,
                internalLink = internalLink
            )
        } else {
            // The trailing Int and marker parameters belong to Kotlin's default-argument
            // constructor, which uses the declared default for each property whose mask bit is
            // still set. The lookup result is cached in the @Volatile field, so later calls skip
            // the reflection.
            val localConstructor: Constructor<ContentAdvantages> = this.constructorRef ?:
                ContentAdvantages::class.java.getDeclaredConstructor(String::class.java,
                    MediaFormat::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(title, image, url, internalLink, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentAdvantages?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write " + "nullable " + "values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("image")
        nullableMediaFormatAdapter.toJson(writer, value_.image)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("internalLink")
        nullableBooleanAdapter.toJson(writer, value_.internalLink)

        writer.endObject()
    }
}
