/*
 * Converts DeliveryAddress to and from a JSON object with Moshi. fromJson reads each known key
 * into a local and records the keys it has seen in a bit mask. It then calls the plain constructor
 * when all keys were present, or else a cached reflective constructor that applies the defaults.
 * toJson writes all eight keys in a fixed order, sharing the key table and the string adapter with
 * fromJson.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DeliveryAddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryAddress>() {
  /**
   * The key order fixes the indices that selectName returns: region is 0, fullAddress is 7, and
   * any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("region", "zipCode", "city",
      "street", "house", "building", "flat", "fullAddress")

  /**
   * One adapter serves all eight fields, which share the type String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "region")

  @Volatile
  private var constructorRef: Constructor<DeliveryAddress>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"DeliveryAddress"})"

  override fun fromJson(reader: JsonReader): DeliveryAddress {
    var region: String? = null
    var zipCode: String? = null
    var city: String? = null
    var street: String? = null
    var house: String? = null
    var building: String? = null
    var flat: String? = null
    var fullAddress: String? = null
    // Every bit starts set, and reading key i clears bit i, even when its value is a JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          region = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          zipCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          street = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          house = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          building = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          flat = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          fullAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown keys are consumed whole, so the reader stays on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When the low eight bits are all cleared, every key was read and no default is needed.
    // Example: reading only region and city gives 0xfffffffa, which falls through to the
    // reflective path.
    if (mask0 == 0xffffff00.toInt()) {
      return DeliveryAddress(
        region = region,
        zipCode = zipCode,
        city = city,
        street = street,
        house = house,
        building = building,
        flat = flat,
        fullAddress = fullAddress,
      )
    }
    // The synthetic constructor takes the eight values, then the mask telling Kotlin which
    // parameters to default, then a marker slot that is passed as null.
    val localConstructor: Constructor<DeliveryAddress> = this.constructorRef ?:
        DeliveryAddress::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(region, zipCode, city, street, house, building, flat,
        fullAddress, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryAddress?) {
    // A null top-level value throws; callers must wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("region")
    nullableStringAdapter.toJson(writer, value_.region)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value_.zipCode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("house")
    nullableStringAdapter.toJson(writer, value_.house)
    writer.name("building")
    nullableStringAdapter.toJson(writer, value_.building)
    writer.name("flat")
    nullableStringAdapter.toJson(writer, value_.flat)
    writer.name("fullAddress")
    nullableStringAdapter.toJson(writer, value_.fullAddress)
    writer.endObject()
  }
}
