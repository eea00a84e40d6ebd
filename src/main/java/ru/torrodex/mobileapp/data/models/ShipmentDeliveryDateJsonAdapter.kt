/*
 * Converts ShipmentDeliveryDate to and from JSON with Moshi, handling two optional strings and an
 * optional list of ShipmentDeliveryMethod. fromJson reads keys through an options table, records
 * each one seen by clearing a bit in a mask, and skips unknown keys. If all three keys were
 * present, it builds the object directly. Otherwise a cached reflective call to the synthetic
 * defaults constructor fills in the absent properties. toJson writes the three names in the same
 * order, handing the list to an adapter that Moshi resolves for ShipmentDeliveryMethod elements.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShipmentDeliveryDateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShipmentDeliveryDate>() {
  /**
   * Indices 0, 1 and 2 here must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "dateValue",
      "deliveryMethod")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  /**
   * The parameterized List type lets Moshi supply an adapter that reads and writes each element as
   * a ShipmentDeliveryMethod.
   */
  private val nullableListOfShipmentDeliveryMethodAdapter: JsonAdapter<List<ShipmentDeliveryMethod>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ShipmentDeliveryMethod::class.java), emptySet(), "deliveryMethod")

  /**
   * Holds the reflective constructor after its first lookup; volatile so other threads see it.
   */
  @Volatile
  private var constructorRef: Constructor<ShipmentDeliveryDate>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ShipmentDeliveryDate").append(')') }

  override fun fromJson(reader: JsonReader): ShipmentDeliveryDate {
    // A set bit marks a property missing from the JSON, which then takes its default value
    var mask = -1
    var date: String? = null
    var dateValue: String? = null
    // Stays null unless the key appears; a missing key is handled by the mask, not by this value.
    var deliveryMethod: List<ShipmentDeliveryMethod>? = null

    reader.beginObject()
    while (reader.hasNext()) {
        // An index of -1 means the name is not one of the three options.
        when (reader.selectName(options)) {
            0 -> {
                date = nullableStringAdapter.fromJson(reader)
                // Clears bit 0; deliveryMethod later clears bit 2 with 0xfffffffb.
                mask = mask and 0xfffffffe.toInt()
            }
            1 -> {
                dateValue = nullableStringAdapter.fromJson(reader)
                mask = mask and 0xfffffffd.toInt()
            }
            2 -> {
                deliveryMethod = nullableListOfShipmentDeliveryMethodAdapter.fromJson(reader)
                mask = mask and 0xfffffffb.toInt()
            }
            -1 -> {
                // Skipping both the name and its value keeps the reader positioned on the next
                // key.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 clear, which happens only when all three keys were read, even
    // when their values were null.
    return if (mask == 0xfffffff8.toInt()) {
        ShipmentDeliveryDate(
            date = date,
            dateValue = dateValue,
            deliveryMethod = deliveryMethod
        )
    } else {
        // Example: JSON with only date gives mask 0xfffffffe, so dateValue and deliveryMethod keep
        // their bits and get their defaults.
        val localConstructor: Constructor<ShipmentDeliveryDate> =
            this.constructorRef ?:
            ShipmentDeliveryDate::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The mask tells the synthetic constructor which arguments to replace with defaults, and
        // the trailing null is its marker argument.
        localConstructor.newInstance(
            date,
            dateValue,
            deliveryMethod,
            mask,
            null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value: ShipmentDeliveryDate?) {
    if (value == null) {
      // Null input throws, and nullSafe() is the way to allow writing null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("dateValue")
    nullableStringAdapter.toJson(writer, value.dateValue)
    writer.name("deliveryMethod")
    nullableListOfShipmentDeliveryMethodAdapter.toJson(writer, value.deliveryMethod)
    writer.endObject()
  }
}
