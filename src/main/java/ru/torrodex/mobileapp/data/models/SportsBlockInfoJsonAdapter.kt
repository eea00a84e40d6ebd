/*
 * Converts SportsBlockInfo to and from JSON objects with the keys text, link and linkText, using
 * one shared nullable String adapter for all three. fromJson walks the object and records in a bit
 * mask which keys it saw. It then builds the instance directly, or through the Kotlin
 * default-arguments constructor, which it looks up by reflection once and caches. toJson writes
 * all three keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON serializer & deserializer for SportsBlockInfo class
 */
class SportsBlockInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SportsBlockInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "text",
    "link",
    "linkText"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(), "text"
  )

  @Volatile
  private var constructorRef: Constructor<SportsBlockInfo>? = null

  override fun fromJson(reader: JsonReader): SportsBlockInfo {
    var text: String? = null
    var link: String? = null
    var linkText: String? = null
    // Every bit starts set, and reading field i clears bit i, so a bit still set marks a parameter
    // whose default should apply.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key, which is skipped
      // along with its value; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          linkText = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
      }
    }
    reader.endObject()
    // When all three keys were seen, only bits 0 to 2 are clear, giving 0xfffffff8. For example,
    // {"text":"a"} leaves 0xfffffffe and takes the reflective path, with defaults for link and
    // linkText.
    if (mask == 0xfffffff8.toInt()) {
      return SportsBlockInfo(
        text = text,
        link = link,
        linkText = linkText
      )
    } else {
      val localConstructor: Constructor<SportsBlockInfo> = this.constructorRef
        ?: SportsBlockInfo::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).apply {
          this@SportsBlockInfoJsonAdapter.constructorRef = this
        }
      return localConstructor.newInstance(
        text,
        link,
        linkText,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SportsBlockInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("linkText")
    nullableStringAdapter.toJson(writer, value_.linkText)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SportsBlockInfo)"
}
