/*
 * Maps AggregatedReviewsData to and from a JSON object. totalCount, recommendsCount and avgRating
 * pass through one nullable Float adapter, and ratingDistribution through a List of
 * RatingFilterItem adapter. Parsing fills four locals and tracks the keys it sees in a four-bit
 * mask. It ends with either a direct constructor call or a reflective call that lets the
 * constructor supply defaults for missing keys. Serialization writes the four keys back in the
 * same order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This class is auto generated
 *
 */
class AggregatedReviewsDataJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatedReviewsData>() {
    /**
     * selectName returns the index of the matched name, so totalCount maps to 0 and
     * ratingDistribution maps to 3, matching the branches in fromJson.
     */
    private val options: Options = Options.of("totalCount", "recommendsCount", "avgRating",
            "ratingDistribution")

    /**
     * One Float adapter serves all three numeric properties.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
                Float::class.javaObjectType, emptySet(),
                "totalCount"
            )

    private val nullableListOfRatingFilterItemAdapter: JsonAdapter<List<RatingFilterItem>?> =
            moshi.adapter(
                Types.newParameterizedType(
                        List::class.java,
                        RatingFilterItem::class.java
                      ), emptySet(),
                "ratingDistribution"
            )

    @Volatile
    private var constructorRef: Constructor<AggregatedReviewsData>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("AggregatedReviewsData").append(')')
        }

    override fun fromJson(reader: JsonReader): AggregatedReviewsData {
        var totalCount: Float? = null
        var recommendsCount: Float? = null
        var avgRating: Float? = null
        var ratingDistribution: List<RatingFilterItem>? = null
        // Starts as -1, with all bits set. Reading totalCount clears 0x1, recommendsCount clears
        // 0x2, avgRating clears 0x4 and ratingDistribution clears 0x8, even when the value read is
        // null. A repeated key clears the same bit again, and its last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalCount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    recommendsCount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    avgRating = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    ratingDistribution = nullableListOfRatingFilterItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Discards an unknown key and its value, so extra fields in the response are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared. For example, an object holding only avgRating leaves
        // mask0 = -1 and ~4 = -5, so the reflective constructor runs and defaults the other three
        // properties.
        if (mask0 == -16) {
            return AggregatedReviewsData(totalCount, recommendsCount, avgRating, ratingDistribution)
        } else {
            // getDeclaredConstructor runs only while constructorRef is null; also stores the
            // result for later calls.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    AggregatedReviewsData::class.java.getDeclaredConstructor(
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    List::class.java,
                    Integer::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 and a null marker follow the four values, matching the parameter list passed
            // to getDeclaredConstructor above.
            return localConstructor.newInstance(
                totalCount,
                recommendsCount,
                avgRating,
                ratingDistribution,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null value with NullPointerException. Each null property is passed to its adapter,
     * which writes a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AggregatedReviewsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("totalCount")
        nullableFloatAdapter.toJson(writer, value.totalCount)

        writer.name("recommendsCount")
        nullableFloatAdapter.toJson(writer, value.recommendsCount)

        writer.name("avgRating")
        nullableFloatAdapter.toJson(writer, value.avgRating)

        writer.name("ratingDistribution")
        nullableListOfRatingFilterItemAdapter.toJson(writer, value.ratingDistribution)

        writer.endObject()
    }
}
