/*
 * Converts between JSON objects and DeliveryZone for Moshi, using one nullable string adapter for
 * both the id and code keys. fromJson records which keys appeared in a bit mask and uses the
 * direct constructor only when both did. Otherwise it reflectively calls the Kotlin defaults
 * constructor, looked up once and kept in a volatile field.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryZoneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryZone>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<DeliveryZone>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DeliveryZone").append(')')
    }

  override fun fromJson(reader: JsonReader): DeliveryZone? {
    var id: String? = null
    var code: String? = null
    // Bit 0 tracks id and bit 1 tracks code; a key present with a JSON null value still clears its
    // bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffffc means both low bits are cleared. Example: JSON with only code gives 0xfffffffe,
    // so bit 0 stays set and the defaults constructor fills id.
    if (mask0 == 0xfffffffc.toInt()) {
      return DeliveryZone(
        id = id,
        code = code
      )
    } else {
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        constructorRef = DeliveryZone::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      return constructorRef!!.newInstance(
          id, // 0
          code, // 1
          mask0, // 2
          null // 3
      )
    }
  }

  /**
   * A null value is rejected; callers that need to write null must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DeliveryZone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
