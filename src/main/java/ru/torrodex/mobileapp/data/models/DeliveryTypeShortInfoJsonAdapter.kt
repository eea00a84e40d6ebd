/*
 * Converts between JSON objects and DeliveryTypeShortInfo for Moshi, reading the keys type,
 * dateValue and date through one shared nullable string adapter. fromJson clears a mask bit for
 * each key it meets and, if any key was missing, builds the object through the cached Kotlin
 * defaults constructor instead of the plain one. toJson writes all three keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryTypeShortInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryTypeShortInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "dateValue", "date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<DeliveryTypeShortInfo>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DeliveryTypeShortInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): DeliveryTypeShortInfo? {
    var type: String? = null
    var dateValue: String? = null
    var date: String? = null
    // Starts with all bits set; bit 0, 1 or 2 is cleared when type, dateValue or date is read,
    // even when its value is JSON null. Unknown keys leave the mask unchanged.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dateValue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared. Example: JSON holding only date clears bit
    // 2, giving 0xfffffffb, so the reflective path supplies defaults for type and dateValue.
    if (mask0 == 0xfffffff8.toInt()) {
      return DeliveryTypeShortInfo(
        type = type,
        dateValue = dateValue,
        date = date
      )
    } else {
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // Parameters are the three strings in property order, the int mask, then the marker,
        // matching the argument list passed below.
        constructorRef = DeliveryTypeShortInfo::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      return constructorRef!!.newInstance(
          type, // 0
          dateValue, // 1
          date, // 2
          mask0, // 3
          null // 4
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryTypeShortInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("dateValue")
    nullableStringAdapter.toJson(writer, value_.dateValue)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
