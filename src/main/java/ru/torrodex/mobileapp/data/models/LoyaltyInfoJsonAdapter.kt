/*
 * Converts LoyaltyInfo to and from a JSON object with Moshi, reading and writing its two string
 * fields through one shared nullable-string adapter. Unknown keys are skipped while reading, and
 * writing always emits both keys, even when their values are null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class LoyaltyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyInfo>() {
  /**
   * The index of each name in this list is what selectName returns, so branches 0 and 1 below
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyInfo)"

  override fun fromJson(reader: JsonReader): LoyaltyInfo? {
    reader.beginObject()
    var text: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A missing key leaves its field null, because no required-field check is made before building
    // the object.
    return LoyaltyInfo(
        text = text,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoyaltyInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
