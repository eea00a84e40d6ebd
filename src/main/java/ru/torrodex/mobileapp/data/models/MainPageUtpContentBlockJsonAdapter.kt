/*
 * Moshi adapter for MainPageUtpContentBlock, reading and writing six keys. While fromJson reads,
 * it records which keys arrived in a bit mask. A complete object goes straight to the constructor,
 * and a partial one goes through the reflective defaults constructor cached in constructorRef.
 * toJson always writes the six names in options order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MainPageUtpContentBlockJsonAdapter(moshi: Moshi) : JsonAdapter<MainPageUtpContentBlock>() {
    /**
     * Index i in this list maps to the when branch i in fromJson and to mask bit 1 shl i, so
     * reordering one requires reordering the others.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "image", "linkTitle", "url", "externalLink")

    /**
     * This shared adapter decodes title, description, linkTitle and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> = moshi.adapter(MediaFormat::class.java, emptySet(), "image")

    /**
     * Boxed Boolean type, so a JSON null for externalLink decodes to null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "externalLink")

    /**
     * Filled on the first object that lacks some key and reused afterwards; volatile so the stored
     * reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<MainPageUtpContentBlock>? = null

    override fun fromJson(reader: JsonReader): MainPageUtpContentBlock? {
        reader.beginObject()

        var title: String? = null
        var description: String? = null
        var image: MediaFormat? = null
        var linkTitle: String? = null
        var url: String? = null
        var externalLink: Boolean? = null
        // Starts as -1 with every bit set; each key read clears its own bit, even when its value
        // is null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    image = nullableMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    linkTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    externalLink = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()

        // Six low bits cleared gives 0xffffffc0. For example, an object with only title and url
        // gives -1 and ~1 and ~16 = 0xffffffee, so bits 1, 2, 3 and 5 request defaults for
        // description, image, linkTitle and externalLink.
        if (mask0 == 0xffffffc0.toInt()) {
            // Every field was present, so the constructor is called directly.
            @Suppress("UNCHECKED_CAST")
            return MainPageUtpContentBlock(
                title = title,
                description = description,
                image = image,
                linkTitle = linkTitle,
                url = url,
                externalLink = externalLink
            )
        }

        // Some fields were absent: the defaults constructor is looked up once by reflection
        // and the mask tells it which parameters take their default values.
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The signature is the six boxed property types followed by the int mask and the
            // marker class, which is the shape of the constructor Kotlin emits for default
            // arguments.
            localConstructor = MainPageUtpContentBlock::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                MediaFormat::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // The argument order must match the parameter list above; the final null is passed for the
        // marker parameter.
        return localConstructor!!.newInstance(
            title,
            description,
            image,
            linkTitle,
            url,
            externalLink,
            mask0,
            null)
    }

    /**
     * A null block throws rather than writing JSON null; callers wrap the adapter with nullSafe()
     * for that.
     */
    override fun toJson(writer: JsonWriter, block: MainPageUtpContentBlock?) {
        if (block == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, block.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, block.description)
        writer.name("image")
        nullableMediaFormatAdapter.toJson(writer, block.image)
        writer.name("linkTitle")
        nullableStringAdapter.toJson(writer, block.linkTitle)
        writer.name("url")
        nullableStringAdapter.toJson(writer, block.url)
        writer.name("externalLink")
        nullableBooleanAdapter.toJson(writer, block.externalLink)
        writer.endObject()
    }

    /**
     * The result is GeneratedJsonAdapter(MainPageUtpContentBlock); the 42 only sizes the builder.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("MainPageUtpContentBlock")
        append(')')
    }
}
