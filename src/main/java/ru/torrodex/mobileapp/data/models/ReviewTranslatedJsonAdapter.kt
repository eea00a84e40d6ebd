/*
 * Reads and writes ReviewTranslated as a JSON object with optional "reviewTopic" and "reviewText"
 * keys, both handled by one nullable-string adapter. fromJson clears bit 0 or bit 1 of mask0 as
 * each key appears and skips unknown keys. If both appeared it calls the primary constructor;
 * otherwise the cached reflective defaults constructor fills in the missing ones. toJson writes
 * both properties in order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewTranslatedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewTranslated>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reviewTopic", "reviewText")

  /**
   * Both properties share this adapter since both are String?; an explicit JSON null is kept as
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reviewTopic")

  @Volatile
  private var constructorRef: Constructor<ReviewTranslated>? = null

    override fun fromJson(reader: JsonReader): ReviewTranslated {
    var reviewTopic: String? = null
    var reviewText: String? = null
    // A cleared bit marks a property that was read; set bits make the constructor use its default.
    var mask0 = -1
    reader.beginObject()
        while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
            reviewTopic = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }

          1 -> {
            reviewText = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffffc means both keys were read; an empty object leaves mask0 at -1, so both properties
    // take their defaults.
    if (mask0 == 0xfffffffc.toInt()) {
      return ReviewTranslated(
          reviewTopic = reviewTopic,
          reviewText = reviewText,
          )
    }
    // Looked up once and kept in the volatile constructorRef; its parameters are the two
    // properties, the mask and a marker.
    val localConstructor: Constructor<ReviewTranslated> = this.constructorRef
        ?: ReviewTranslated::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        reviewTopic,
        reviewText,
        mask0,
        /* DefaultConstructorMarker */ null
        )
  }

  override fun toJson(writer: JsonWriter, value_: ReviewTranslated?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
        writer.name("reviewTopic")
        nullableStringAdapter.toJson(writer, value_.reviewTopic)

        writer.name("reviewText")
        nullableStringAdapter.toJson(writer, value_.reviewText)

        writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ReviewTranslated").append(')')
    }
}
