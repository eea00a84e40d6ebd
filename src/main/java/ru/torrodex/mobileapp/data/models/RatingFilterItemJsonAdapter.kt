/*
 * Reads and writes RatingFilterItem JSON, mapping the keys rating and reviewCount to nullable
 * floats through one shared Moshi adapter. fromJson records in a two-bit mask which keys it met.
 * It then calls the primary constructor when both keys were present, or a cached reflected
 * default-arguments constructor otherwise. toJson always emits both keys in the same order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RatingFilterItemJsonAdapter(moshi: Moshi) : JsonAdapter<RatingFilterItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("rating",
            "reviewCount")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")

    @Volatile
    private var constructorRef: Constructor<RatingFilterItem>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("RatingFilterItem").append(')')
    }

    override fun fromJson(reader: JsonReader): RatingFilterItem {
        var rating: Float? = null
        var reviewCount: Float? = null
        // Bit 1 stands for rating and bit 2 for reviewCount, and a bit still set after the loop
        // means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key overwrites the value read before it.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rating = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    reviewCount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both keys present gives 0xfffffffc. Because both defaults are null, the two branches end
        // with the same values and differ only in the constructor used.
        if (mask0 == 0xfffffffc.toInt()) {
            return RatingFilterItem(rating, reviewCount)
        } else {
            val localConstructor = constructorRef ?:
                    (RatingFilterItem::class.java.getDeclaredConstructor(Float::class.javaObjectType,
                    Float::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)).also { constructorRef = it }
            return localConstructor.newInstance(rating, reviewCount, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RatingFilterItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        nullableFloatAdapter.toJson(writer, value_.rating)
        writer.name("reviewCount")
        nullableFloatAdapter.toJson(writer, value_.reviewCount)
        writer.endObject()
    }
}
