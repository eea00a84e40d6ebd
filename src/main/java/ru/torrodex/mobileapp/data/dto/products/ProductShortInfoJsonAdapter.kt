/*
 * Reads and writes ProductShortInfo as JSON and tracks which of the five properties appeared, so
 * that absent ones get their Kotlin defaults. fromJson fills local variables through a shared
 * String adapter and a MediaFormat adapter, and it clears one bit of a mask for each key it reads.
 * The mask then selects either the plain constructor or the defaults-aware constructor, which is
 * found by reflection and cached across calls.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.dto.media.MediaFormat

class ProductShortInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductShortInfo>() {

    /**
     * Index order matters here: bit 0x1 pairs with id at index 0, and so on up to bit 0x10 with
     * media at index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name", "url", "media")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> =
            moshi.adapter(MediaFormat::class.java, emptySet(), "media")

    /**
     * It is volatile so that a constructor looked up on one thread is seen by other threads. Two
     * threads may still both look it up, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<ProductShortInfo>? = null

    override fun fromJson(reader: JsonReader): ProductShortInfo {
        // All bits start set, meaning every parameter still needs its default, and each field that
        // is read clears its own bit.
        var mask: Int = -1
        var id: String? = null
        var code: String? = null
        var name: String? = null
        var url: String? = null
        var media: MediaFormat? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    media = nullableMediaFormatAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked example: -1 with the low five bits (0x1F) cleared is -32, so every key was
        // present and no default is needed.
        if (mask == -32) {
            return ProductShortInfo(
                    id = id,
                    code = code,
                    name = name,
                    url = url,
                    media = media)
        } else {
            // When some keys are missing, the bits still set tell Kotlin's defaults constructor,
            // which takes the values, the mask and a marker, which parameters to replace with
            // their declared defaults. For example, a missing url leaves bit 0x8 set.
            var constructor = this.constructorRef
            if (constructor == null) {
                constructor = ProductShortInfo::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        MediaFormat::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)

                this.constructorRef = constructor
            }
            return constructor!!.newInstance(
                    id,
                    code,
                    name,
                    url,
                    media,
					mask,
                    /** DefaultConstructorMarker **/ null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ProductShortInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("media")
        nullableMediaFormatAdapter.toJson(writer, value.media)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductShortInfo)"
}
