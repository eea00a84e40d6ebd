/*
 * Reads and writes DetailContentPage as JSON with Moshi. fromJson matches keys against a fixed
 * options table, reads each value through one nullable string adapter and records in a bit mask
 * which of the five keys appeared. When all five appeared it calls the plain constructor;
 * otherwise it passes the mask to a defaults constructor, found by reflection and cached. toJson
 * writes all five keys in declaration order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class DetailContentPageJsonAdapter(moshi: Moshi) : JsonAdapter<DetailContentPage>() {
  /**
   * Key order here fixes the indexes that selectName returns, so the cases 0 to 4 below must
   * follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code", "backUrl",
      "sectionCode", "detailText")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<DetailContentPage>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DetailContentPage)"

  public override fun fromJson(reader: JsonReader): DetailContentPage {
    var name: String? = null
    var code: String? = null
    var backUrl: String? = null
    var sectionCode: String? = null
    var detailText: String? = null
    // Starts with every bit set. Each key that is read clears its bit, and a bit still set tells
    // the constructor to use that parameter's default.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          backUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          sectionCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          detailText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with its low five bits cleared is -32, so this branch runs only when every key was
    // present.
    if (mask == -32) {
      return DetailContentPage(
          name = name,
          code = code,
          backUrl = backUrl,
          sectionCode = sectionCode,
          detailText = detailText
      )
    } else {
      val localConstructor: Constructor<DetailContentPage> = this.constructorRef ?:
          DetailContentPage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Example: if only name was read, mask is -2 and bits 1 to 4 stay set, so code, backUrl,
      // sectionCode and detailText take their null defaults; the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          name,
          code,
          backUrl,
          sectionCode,
          detailText,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: DetailContentPage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)

    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)

    writer.name("backUrl")
    nullableStringAdapter.toJson(writer, value.backUrl)

    writer.name("sectionCode")
    nullableStringAdapter.toJson(writer, value.sectionCode)

    writer.name("detailText")
    nullableStringAdapter.toJson(writer, value.detailText)

    writer.endObject()
  }
}
