/*
 * Reads and writes LoyaltyBanners as a JSON object with string keys icon, notice, text and title,
 * all through one shared nullable String adapter. Unknown keys are skipped on input, and output
 * writes the four fields in that order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoyaltyBannersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoyaltyBanners>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "notice", "text",
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyBanners)"

  override fun fromJson(reader: JsonReader): LoyaltyBanners {
    // No bitmask or reflective constructor is needed because LoyaltyBanners has no default values.
    // A key absent from the JSON leaves its local at null, the same result as an explicit JSON
    // null.
    var icon: String? = null
    var notice: String? = null
    var text: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icon = nullableStringAdapter.fromJson(reader)
        1 -> notice = nullableStringAdapter.fromJson(reader)
        2 -> text = nullableStringAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoyaltyBanners(
        icon = icon,
        notice = notice,
        text = text,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: LoyaltyBanners?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("notice")
    nullableStringAdapter.toJson(writer, value.notice)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
