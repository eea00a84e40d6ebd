/*
 * Converts LoyaltyBalance to and from JSON using the keys count, additional, additionalText and
 * notification. count and additional share a boxed Float adapter and the two text fields share a
 * String adapter, so any of them may be JSON null. fromJson tracks present keys in a bitmask and
 * builds directly when all four arrived; otherwise it uses the cached default-arguments
 * constructor. toJson writes the four fields in the same order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyBalanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoyaltyBalance>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "additional",
      "additionalText", "notification")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "additionalText")

  @Volatile
  private var constructorRef: Constructor<LoyaltyBalance>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyBalance)"

  override fun fromJson(reader: JsonReader): LoyaltyBalance {
    // Bits 0x1 through 0x8 follow the option order, and reading a key clears its bit. A repeated
    // key just overwrites the earlier value.
    var mask0 = -1
    var count: Float? = null
    var additional: Float? = null
    var additionalText: String? = null
    var notification: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          additional = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          additionalText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          notification = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"count":5,"notification":null} clears 0x1 and 0x8, giving 0xfffffff6, so
    // additional and additionalText come from the defaults, which are null.
    return if (mask0 == 0xfffffff0.toInt()) {
      LoyaltyBalance(
          count = count,
          additional = additional,
          additionalText = additionalText,
          notification = notification
      )
    } else {
      val localConstructor: Constructor<LoyaltyBalance> = this.constructorRef ?:
          LoyaltyBalance::class.java.getDeclaredConstructor(Float::class.javaObjectType,
          Float::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The mask goes in the Int slot so that the constructor substitutes defaults for exactly the
      // parameters whose bits are still set.
      localConstructor.newInstance(count, additional, additionalText, notification, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: LoyaltyBalance?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableFloatAdapter.toJson(writer, value.count)
    writer.name("additional")
    nullableFloatAdapter.toJson(writer, value.additional)
    writer.name("additionalText")
    nullableStringAdapter.toJson(writer, value.additionalText)
    writer.name("notification")
    nullableStringAdapter.toJson(writer, value.notification)
    writer.endObject()
  }
}
