/*
 * Converts ShipmentDeliveryMethod to and from JSON with Moshi, covering four optional strings and
 * a nested Price. fromJson walks the object and matches each key to an option index. It stores the
 * value with either the shared string adapter or the Price adapter, and clears that property's bit
 * in a mask. When all five keys appear, the primary constructor is called. Otherwise the synthetic
 * defaults constructor, found once by reflection and cached, is given the mask so that absent
 * properties take their defaults. toJson writes all five names in declaration order, delegating
 * the price to the Price adapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShipmentDeliveryMethodJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShipmentDeliveryMethod>() {
  /**
   * The position of each name is its case label in fromJson; the order also matches the
   * constructor parameters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deliveryTime", "deliveryPrice",
      "deliveryMethod", "deliveryStore", "deliveryCompany")

  /**
   * Shared by the four string properties; deliveryPrice is the only one with another adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deliveryTime")

  /**
   * Nested Price objects are parsed and written by whatever adapter Moshi provides for Price.
   */
  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java,
      emptySet(), "deliveryPrice")

  /**
   * Filled on the first parse that lacks some key, then reused; volatile makes the cached value
   * visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<ShipmentDeliveryMethod>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ShipmentDeliveryMethod").append(')') }

  override fun fromJson(reader: JsonReader): ShipmentDeliveryMethod {
    // A set bit marks a property missing from the JSON, which then takes its default value
    var mask = -1

    // These start null, but the mask decides whether a missing key gets its declared default.
    var deliveryTime: String? = null
    var deliveryPrice: Price? = null
    var deliveryMethod: String? = null
    var deliveryStore: String? = null
    var deliveryCompany: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
        // selectName returns 0 to 4 for known names and -1 for others.
        when (reader.selectName(options)) {
            0 -> {
                deliveryTime = nullableStringAdapter.fromJson(reader)
                // Each branch clears one bit: 0xfffffffe clears bit 0, 0xfffffffd bit 1,
                // 0xfffffffb bit 2, 0xfffffff7 bit 3 and 0xffffffef bit 4.
                mask = mask and 0xfffffffe.toInt()
            }
            1 -> {
                // An explicit JSON null still clears the bit, so the property stays null instead
                // of taking a default.
                deliveryPrice = nullablePriceAdapter.fromJson(reader)
                mask = mask and 0xfffffffd.toInt()
            }
            2 -> {
                deliveryMethod = nullableStringAdapter.fromJson(reader)
                mask = mask and 0xfffffffb.toInt()
            }
            3 -> {
                deliveryStore = nullableStringAdapter.fromJson(reader)
                mask = mask and 0xfffffff7.toInt()
            }
            4 -> {
                deliveryCompany = nullableStringAdapter.fromJson(reader)
                mask = mask and 0xffffffef.toInt()
            }
            -1 -> {
                // Unrecognized keys are discarded together with their values.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits clear, which is reached only when all five keys were seen.
    return if (mask == 0xffffffe0.toInt()) {
        ShipmentDeliveryMethod(
            deliveryTime = deliveryTime,
            deliveryPrice = deliveryPrice,
            deliveryMethod = deliveryMethod,
            deliveryStore = deliveryStore,
            deliveryCompany = deliveryCompany
        )
    } else {
        // Example: JSON with deliveryTime and deliveryPrice only gives mask 0xfffffffc, so bits 2
        // to 4 stay set and deliveryMethod, deliveryStore and deliveryCompany take their defaults.
        val localConstructor: Constructor<ShipmentDeliveryMethod> =
            this.constructorRef ?:
            ShipmentDeliveryMethod::class.java.getDeclaredConstructor(String::class.java,
                Price::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // Arguments follow the constructor order: the five values, then the mask, then null for
        // the marker parameter.
        localConstructor.newInstance(
            deliveryTime,
            deliveryPrice,
            deliveryMethod,
            deliveryStore,
            deliveryCompany,
            mask,
            null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value: ShipmentDeliveryMethod?) {
    if (value == null) {
      // Non-null input is required here; wrap the adapter with nullSafe() to accept null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five names are written on every call, and each null property is passed to its adapter
    // unchanged.
    writer.beginObject()
    writer.name("deliveryTime")
    nullableStringAdapter.toJson(writer, value.deliveryTime)
    writer.name("deliveryPrice")
    nullablePriceAdapter.toJson(writer, value.deliveryPrice)
    writer.name("deliveryMethod")
    nullableStringAdapter.toJson(writer, value.deliveryMethod)
    writer.name("deliveryStore")
    nullableStringAdapter.toJson(writer, value.deliveryStore)
    writer.name("deliveryCompany")
    nullableStringAdapter.toJson(writer, value.deliveryCompany)
    writer.endObject()
  }
}
