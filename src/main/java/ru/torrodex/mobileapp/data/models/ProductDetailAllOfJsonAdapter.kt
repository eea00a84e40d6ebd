/*
 * Converts ProductDetailAllOf to and from a JSON object. Reading matches each key against a fixed
 * option list, hands the value to a nested adapter for its type, and records in a bitmask which
 * keys were seen. If all keys appeared, the plain constructor runs; otherwise a cached,
 * reflectively found default-arguments constructor receives the mask. Writing emits all six keys
 * in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDetailAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetailAllOf>() {
    /**
     * Caches the defaults constructor after its first lookup; volatile so a stored value is seen
     * by other threads, though two threads may each look it up before either stores it.
     */
    @Volatile
    private var constructorRef: Constructor<ProductDetailAllOf>? = null
    /**
     * The index of each name here is the branch number selectName returns in fromJson, so
     * reordering this list requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "gallery", "description", "note", "video", "attributes", "mainCategoryId")

    private val nullableGalleryAdapter: JsonAdapter<Gallery?> = moshi.adapter(Gallery::class.java,
            emptySet(), "gallery")

    /**
     * Shared by description, note and video.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    private val nullableListOfProductAttributeAdapter:
            JsonAdapter<List<ProductAttribute>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductAttribute::class.java),
            emptySet(), "attributes")

    /**
     * Uses the boxed Integer type so a JSON null can be read as a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "mainCategoryId")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ProductDetailAllOf").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductDetailAllOf {
        var gallery: Gallery? = null
        var description: String? = null
        var note: String? = null
        var video: String? = null
        var attributes: List<ProductAttribute>? = null
        var mainCategoryId: Int? = null
        // Starts with all 32 bits set; each key found clears its own bit (gallery 0x1 through
        // mainCategoryId 0x20), and a bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so the name is skipped before
                    // its value, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gallery = nullableGalleryAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit.
                    mask0 = mask0 and 0x1U.inv().toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2U.inv().toInt()
                }
                2 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4U.inv().toInt()
                }
                3 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8U.inv().toInt()
                }
                4 -> {
                    attributes = nullableListOfProductAttributeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10U.inv().toInt()
                }
                5 -> {
                    mainCategoryId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20U.inv().toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with the low six bits cleared, which holds only when all six keys
        // appeared.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProductDetailAllOf(
                    gallery = gallery,
                    description = description,
                    note = note,
                    video = video,
                    attributes = attributes,
                    mainCategoryId = mainCategoryId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ProductDetailAllOf> = this.constructorRef ?:
            ProductDetailAllOf::class.java.getDeclaredConstructor(Gallery::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Example: with only gallery and note present, mask0 is 0xFFFFFFFA, so description,
            // video, attributes and mainCategoryId take their defaults, all null; the trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                    gallery,
                    description,
                    note,
                    video,
                    attributes,
                    mainCategoryId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductDetailAllOf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written in the same order, and each value goes through the same nested
        // adapter that fromJson uses for that key.
        return with(value_) {
            writer.beginObject()
            writer.name("gallery")
            nullableGalleryAdapter.toJson(writer, gallery)
            writer.name("description")
            nullableStringAdapter.toJson(writer, description)
            writer.name("note")
            nullableStringAdapter.toJson(writer, note)
            writer.name("video")
            nullableStringAdapter.toJson(writer, video)
            writer.name("attributes")
            nullableListOfProductAttributeAdapter.toJson(writer, attributes)
            writer.name("mainCategoryId")
            nullableIntAdapter.toJson(writer, mainCategoryId)
            writer.endObject()
        }
    }
}
