/*
 * Converts ShipmentDeliveryDataItem to and from a JSON object with four optional string properties
 * using Moshi. fromJson matches each key against a prebuilt options table, stores the value, and
 * clears that property's bit in a mask. If all four keys were seen it calls the primary
 * constructor directly. Otherwise it calls, through reflection, the synthetic constructor that
 * applies defaults for the absent properties. That constructor is looked up once and cached in a
 * field shared by later calls, while toJson always emits all four names in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShipmentDeliveryDataItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShipmentDeliveryDataItem>() {
  /**
   * Option indices 0 to 3 are the case labels in fromJson, so reordering these names would route
   * values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shipmentKey", "shipmentMethod",
      "shipmentDate", "shipmentError")

  /**
   * One adapter is shared by all four string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shipmentKey")

  /**
   * Volatile so a constructor cached by one thread is visible to others; a race at worst repeats
   * the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ShipmentDeliveryDataItem>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ShipmentDeliveryDataItem").append(')') }

  override fun fromJson(reader: JsonReader): ShipmentDeliveryDataItem {
    // A set bit marks a property missing from the JSON, which then takes its default value
    var mask = -1

    // Locals start null, but the mask, not this null, decides whether a property later takes its
    // declared default.
    var shipmentKey: String? = null
    var shipmentMethod: String? = null
    var shipmentDate: String? = null
    var shipmentError: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
        // selectName gives the index of the matching option, or -1 for any name not in the table.
        when (reader.selectName(options)) {
            0 -> {
                shipmentKey = nullableStringAdapter.fromJson(reader)
                // 0xfffffffe is all ones except bit 0, so this clears only shipmentKey's bit; the
                // later cases clear bits 1, 2 and 3 the same way.
                mask = mask and 0xfffffffe.toInt()
            }
            1 -> {
                shipmentMethod = nullableStringAdapter.fromJson(reader)
                mask = mask and 0xfffffffd.toInt()
            }
            2 -> {
                shipmentDate = nullableStringAdapter.fromJson(reader)
                mask = mask and 0xfffffffb.toInt()
            }
            3 -> {
                shipmentError = nullableStringAdapter.fromJson(reader)
                mask = mask and 0xfffffff7.toInt()
            }
            -1 -> {
                // Unknown keys are skipped with their values, so extra fields in the payload do
                // not fail parsing.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // The low four bits are all clear only when every key appeared, including keys with an
    // explicit JSON null.
    return if (mask == 0xfffffff0.toInt()) {
        ShipmentDeliveryDataItem(
            shipmentKey = shipmentKey,
            shipmentMethod = shipmentMethod,
            shipmentDate = shipmentDate,
            shipmentError = shipmentError
        )
    } else {
        // Example: JSON holding only shipmentKey leaves mask 0xfffffffe, so bits 1 to 3 stay set
        // and those three properties take their defaults.
        val localConstructor: Constructor<ShipmentDeliveryDataItem> =
            this.constructorRef ?:
            ShipmentDeliveryDataItem::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The final null fills the marker parameter that only distinguishes the synthetic
        // constructor's signature.
        localConstructor.newInstance(
            shipmentKey,
            shipmentMethod,
            shipmentDate,
            shipmentError,
            mask,
            null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value: ShipmentDeliveryDataItem?) {
    if (value == null) {
      // A null value is rejected here; wrapping the adapter with nullSafe() lets it write a JSON
      // null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipmentKey")
    nullableStringAdapter.toJson(writer, value.shipmentKey)
    writer.name("shipmentMethod")
    nullableStringAdapter.toJson(writer, value.shipmentMethod)
    writer.name("shipmentDate")
    nullableStringAdapter.toJson(writer, value.shipmentDate)
    writer.name("shipmentError")
    nullableStringAdapter.toJson(writer, value.shipmentError)
    writer.endObject()
  }
}
