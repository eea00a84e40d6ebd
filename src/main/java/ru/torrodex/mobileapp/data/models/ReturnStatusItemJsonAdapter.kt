/*
 * Converts ReturnStatusItem to and from a JSON object with the string keys status, statusCode and
 * date. All three values go through a single nullable String adapter. fromJson tracks which keys
 * appeared in a bitmask, then builds the object directly when all three were seen, or through the
 * reflectively found default-filling constructor, cached in constructorRef, when any is missing.
 * toJson writes the three names in the same order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReturnStatusItemJsonAdapter(moshi: Moshi) : JsonAdapter<ReturnStatusItem>() {
  @Volatile
  private var constructorRef: Constructor<ReturnStatusItem>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("status", "statusCode", "date")

  /**
   * One adapter serves all three properties. The "status" argument is only the property name
   * passed to Moshi's adapter lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(ReturnStatusItem)"

  override fun fromJson(reader: JsonReader): ReturnStatusItem {
    var status: String? = null
    var statusCode: String? = null
    var date: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0, 1 or 2 for status, statusCode and date, and -1 for any other key.
      // Those indices are also the bit positions cleared below.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          statusCode = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // All properties present: primary constructor; otherwise the synthetic one fills in defaults.
    return if (mask == -8) {
      ReturnStatusItem(
          status = status,
          statusCode = statusCode,
          date = date
      )
    } else {
      // The lookup runs only on the first partial object. Later calls reuse the cached reference.
      val localConstructor: Constructor<ReturnStatusItem> = this.constructorRef ?:
          ReturnStatusItem::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      localConstructor.newInstance(
          status,
          statusCode,
          date,
          mask,
          null
      )
    }
  }

  /**
   * All three names are written, including null values, subject to the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: ReturnStatusItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("statusCode")
    nullableStringAdapter.toJson(writer, value_.statusCode)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
