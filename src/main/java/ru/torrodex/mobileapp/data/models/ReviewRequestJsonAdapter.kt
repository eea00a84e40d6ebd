/*
 * Reads and writes ReviewRequest as a JSON object keyed by its seven property names, using int,
 * string, boolean and nullable-string adapters from the supplied Moshi. fromJson accepts the keys
 * in any order, skips unknown ones, and rejects a JSON null for any non-null property at once.
 * After the object ends, a missing required key raises an error. Bit 6 of mask0 records whether
 * rangeAge appeared, and this picks either the primary constructor or the cached reflective
 * defaults constructor. toJson writes all seven properties in declaration order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewRequest>() {
  /**
   * selectName returns these indices, from 0 for userId through 6 for rangeAge, and the when
   * branches below rely on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "rate", "reviewTopic",
      "reviewText", "wouldRecommend", "periodOfUsage", "rangeAge")

  /**
   * One instance serves both userId and rate.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "userId")

  /**
   * A non-null adapter shared by reviewTopic, reviewText and periodOfUsage.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reviewTopic")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "wouldRecommend")

  /**
   * A separate nullable adapter, so that rangeAge can be read and written as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rangeAge")

  @Volatile
  private var constructorRef: Constructor<ReviewRequest>? = null

    override fun fromJson(reader: JsonReader): ReviewRequest {
    var userId: Int? = null
    var rate: Int? = null
    var reviewTopic: String? = null
    var reviewText: String? = null
    var wouldRecommend: Boolean? = null
    var periodOfUsage: String? = null
    var rangeAge: String? = null
    // A cleared bit marks a property that was read; set bits make the constructor use its default.
    var mask0 = -1
    reader.beginObject()
        while (reader.hasNext()) {
      when (reader.selectName(options)) {
          // A JSON null here fails with a JsonDataException naming userId instead of leaving the
          // variable null; the next five branches behave the same way.
          0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)

          1 -> rate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate", "rate", reader)

          2 -> reviewTopic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewTopic", "reviewTopic",
              reader)

          3 -> reviewText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewText", "reviewText",
              reader)

          4 -> wouldRecommend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wouldRecommend",
              "wouldRecommend", reader)

          5 -> periodOfUsage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periodOfUsage",
              "periodOfUsage", reader)

          6 -> {
            rangeAge = nullableStringAdapter.fromJson(reader)
            // Clears bit 6 (0x40) because rangeAge is constructor parameter 6, counting from 0.
            mask0 = mask0 and 0xffffffbf.toInt()
          }

          -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Only rangeAge has a default, so only bit 6 is ever cleared; 0xffffffbf means rangeAge was
    // present, and the plain constructor can be used.
    if (mask0 == 0xffffffbf.toInt()) {
      // Each ?: throw turns an absent required key into a JsonDataException naming that property.
      return ReviewRequest(
          userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
          rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
          reviewTopic = reviewTopic ?: throw Util.missingProperty("reviewTopic", "reviewTopic", reader),
          reviewText = reviewText ?: throw Util.missingProperty("reviewText", "reviewText", reader),
          wouldRecommend = wouldRecommend ?: throw Util.missingProperty("wouldRecommend", "wouldRecommend", reader),
          periodOfUsage = periodOfUsage ?: throw Util.missingProperty("periodOfUsage", "periodOfUsage", reader),
          rangeAge = rangeAge,
          )
    }
    // The defaults constructor takes the seven properties, then the int mask and a marker; set
    // bits in the mask tell it which parameters to default.
    val localConstructor: Constructor<ReviewRequest> = this.constructorRef
        ?: ReviewRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Required values are still checked here, so a missing key fails the same way on both paths;
    // only rangeAge is left to the mask.
    return localConstructor.newInstance(
        userId ?: throw Util.missingProperty("userId", "userId", reader),
        rate ?: throw Util.missingProperty("rate", "rate", reader),
        reviewTopic ?: throw Util.missingProperty("reviewTopic", "reviewTopic", reader),
        reviewText ?: throw Util.missingProperty("reviewText", "reviewText", reader),
        wouldRecommend ?: throw Util.missingProperty("wouldRecommend", "wouldRecommend", reader),
        periodOfUsage ?: throw Util.missingProperty("periodOfUsage", "periodOfUsage", reader),
        rangeAge,
        mask0,
        /* DefaultConstructorMarker */ null
        )
  }

  /**
   * A null value is rejected here; wrapping the adapter with nullSafe() is what allows null.
   */
  override fun toJson(writer: JsonWriter, value_: ReviewRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)

        writer.name("rate")
        intAdapter.toJson(writer, value_.rate)

        writer.name("reviewTopic")
        stringAdapter.toJson(writer, value_.reviewTopic)

        writer.name("reviewText")
        stringAdapter.toJson(writer, value_.reviewText)

        writer.name("wouldRecommend")
        booleanAdapter.toJson(writer, value_.wouldRecommend)

        writer.name("periodOfUsage")
        stringAdapter.toJson(writer, value_.periodOfUsage)

        writer.name("rangeAge")
        nullableStringAdapter.toJson(writer, value_.rangeAge)

        writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ReviewRequest").append(')')
    }
}
