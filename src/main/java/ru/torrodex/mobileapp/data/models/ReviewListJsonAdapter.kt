/*
 * Reads and writes ReviewList as a JSON object with "items" and "meta" keys, handing each value to
 * an adapter taken from the supplied Moshi. fromJson accepts the keys in any order, skips unknown
 * ones and records in a bitmask which keys appeared. When both appeared it calls the primary
 * constructor; otherwise it calls the defaults constructor found by reflection and cached in
 * constructorRef. toJson writes the two properties in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewList>() {
  /**
   * selectName returns these indices, so 0 is items and 1 is meta; the when branches below rely on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")

  private val nullableListOfReviewAdapter: JsonAdapter<List<Review>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Review::class.java), emptySet(), "items")

  private val nullableAggregatedReviewsDataAdapter: JsonAdapter<AggregatedReviewsData?> =
      moshi.adapter(AggregatedReviewsData::class.java, emptySet(), "meta")

  /**
   * Volatile, so a constructor looked up on one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ReviewList>? = null

    override fun fromJson(reader: JsonReader): ReviewList {
    var items: List<Review>? = null
    var meta: AggregatedReviewsData? = null
    // A cleared bit marks a property that was read; set bits make the constructor use its default.
    var mask0 = -1
    reader.beginObject()
        while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
            items = nullableListOfReviewAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }

          1 -> {
            meta = nullableAggregatedReviewsDataAdapter.fromJson(reader)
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were read; with only items read the
    // mask is 0xfffffffe, and meta takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return ReviewList(
          items = items,
          meta = meta,
          )
    }
    // The defaults constructor takes the two properties, then the int mask and a marker.
    val localConstructor: Constructor<ReviewList> = this.constructorRef
        ?: ReviewList::class.java.getDeclaredConstructor(List::class.java,
            AggregatedReviewsData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        items,
        meta,
        mask0,
        /* DefaultConstructorMarker */ null
        )
  }

  override fun toJson(writer: JsonWriter, value_: ReviewList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
        writer.name("items")
        nullableListOfReviewAdapter.toJson(writer, value_.items)

        writer.name("meta")
        nullableAggregatedReviewsDataAdapter.toJson(writer, value_.meta)

        writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ReviewList").append(')')
    }
}
