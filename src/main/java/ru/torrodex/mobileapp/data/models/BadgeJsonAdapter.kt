/*
 * Converts Badge to and from a JSON object with code, title, color and icon keys, all nullable
 * strings read through one shared adapter. fromJson clears one mask bit per key seen, in options
 * order, and skips unknown keys. When all four keys appear, it calls the constructor directly.
 * Otherwise the reflective defaults constructor receives the mask and fills in the absent fields.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class BadgeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Badge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "color", "icon")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<Badge>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Badge").append(')')
  }

  override fun fromJson(reader: JsonReader): Badge {
    var code: String? = null
    var title: String? = null
    var color: String? = null
    var icon: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has bits 0 to 3 cleared. For example, JSON holding only title yields mask0
    // 0xfffffffd, so the else branch passes bits 0, 2 and 3 set, and code, color and icon take
    // their defaults of null.
    if (mask0 == 0xfffffff0.toInt()) {
      return Badge(
        code = code,
        title = title,
        color = color,
        icon = icon
      )
    } else {
      val localConstructor: Constructor<Badge> = this.constructorRef ?:
          Badge::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          code,
          title,
          color,
          icon,
          mask0,
          null
      )
    }
  }

  /**
   * Null properties are handed to the string adapter as null; a writer without serializeNulls
   * enabled drops those keys from the output.
   */
  override fun toJson(writer: JsonWriter, value_: Badge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }
}
