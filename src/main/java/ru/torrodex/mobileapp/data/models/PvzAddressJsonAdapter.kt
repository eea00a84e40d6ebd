/*
 * Reads and writes PvzAddress as a flat JSON object of eight string keys, all handled by one
 * shared nullable String adapter. While reading, each recognised key clears its own bit in an Int
 * mask, and unknown keys are skipped together with their values. After the object closes, a fully
 * cleared low byte means every key was present, so the primary constructor is used. Otherwise a
 * cached reflective constructor receives the mask and fills in defaults for the keys that were not
 * seen.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PvzAddressJsonAdapter(moshi: Moshi) : JsonAdapter<PvzAddress>() {
  /**
   * Position in this list is the index selectName returns and the bit cleared in mask0, so region
   * is bit 0 and showAddress is bit 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("region", "zipCode", "city",
      "street", "house", "building", "flat", "showAddress")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "region")

  @Volatile
  private var constructorRef: Constructor<PvzAddress>? = null

  override fun fromJson(reader: JsonReader): PvzAddress {
    var region: String? = null
    var zipCode: String? = null
    var city: String? = null
    var street: String? = null
    var house: String? = null
    var building: String? = null
    var flat: String? = null
    var showAddress: String? = null
    // -1 has every bit set, meaning no property has been read yet; a JSON null for a key still
    // clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> region = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> zipCode = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xfffffffd.toInt()
          }
        2 -> city = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xfffffffb.toInt()
          }
        3 -> street = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xfffffff7.toInt()
          }
        4 -> house = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xffffffef.toInt()
          }
        5 -> building = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xffffffdf.toInt()
          }
        6 -> flat = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xffffffbf.toInt()
          }
        7 -> showAddress = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xffffff7f.toInt()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 is the low eight bits cleared. Example: {"city":"X"} leaves 0xfffffffb, so
    // region, zipCode and the five keys after city take their defaults.
    return if (mask0 == 0xffffff00.toInt()) {
      // Every property was read: call the primary constructor directly
      PvzAddress(
          region = region,
          zipCode = zipCode,
          city = city,
          street = street,
          house = house,
          building = building,
          flat = flat,
          showAddress = showAddress
      )
    } else {
      // Some properties are missing: the synthetic constructor fills in their defaults
      val localConstructor: Constructor<PvzAddress> = this.constructorRef ?:
          PvzAddress::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's declared order: the eight values, then the mask, then
      // null for the marker parameter.
      localConstructor.newInstance(
          region,
          zipCode,
          city,
          street,
          house,
          building,
          flat,
          showAddress,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PvzAddress?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are written in declaration order; a null value goes through the shared
    // adapter, so whether it shows up follows the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("region")
    nullableStringAdapter.toJson(writer, value.region)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value.zipCode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value.street)
    writer.name("house")
    nullableStringAdapter.toJson(writer, value.house)
    writer.name("building")
    nullableStringAdapter.toJson(writer, value.building)
    writer.name("flat")
    nullableStringAdapter.toJson(writer, value.flat)
    writer.name("showAddress")
    nullableStringAdapter.toJson(writer, value.showAddress)
    writer.endObject()
  }

  /**
   * The capacity is only an initial buffer size; the result is always the same fixed label naming
   * the model.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PvzAddress").append(')')
    }
}
