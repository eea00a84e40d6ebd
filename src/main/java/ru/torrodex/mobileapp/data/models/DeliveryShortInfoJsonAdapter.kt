/*
 * Converts DeliveryShortInfo to and from JSON with Moshi, passing each of its three nested objects
 * to one shared DeliveryTypeShortInfo adapter. fromJson records the keys it has seen in a bit
 * mask. It uses the plain constructor only when all three keys were read, and otherwise a cached
 * reflective constructor that fills in the defaults. toJson writes the three keys in a fixed
 * order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DeliveryShortInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryShortInfo>() {
  /**
   * The indices 0 to 2 from selectName follow this key order; unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pickupInStoreDelivery",
      "pickPointDelivery", "courierDelivery")

  private val nullableDeliveryTypeShortInfoAdapter: JsonAdapter<DeliveryTypeShortInfo?> =
      moshi.adapter(DeliveryTypeShortInfo::class.java, emptySet(), "pickupInStoreDelivery")

  @Volatile
  private var constructorRef: Constructor<DeliveryShortInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"DeliveryShortInfo"})"

  override fun fromJson(reader: JsonReader): DeliveryShortInfo {
    var pickupInStoreDelivery: DeliveryTypeShortInfo? = null
    var pickPointDelivery: DeliveryTypeShortInfo? = null
    var courierDelivery: DeliveryTypeShortInfo? = null
    // Bits 0 to 2 start set and are cleared as their keys are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pickupInStoreDelivery = nullableDeliveryTypeShortInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          pickPointDelivery = nullableDeliveryTypeShortInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          courierDelivery = nullableDeliveryTypeShortInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three keys were read. Example: reading only courierDelivery leaves
    // 0xfffffffb, so the first two fields take their defaults through reflection.
    if (mask0 == 0xfffffff8.toInt()) {
      return DeliveryShortInfo(
        pickupInStoreDelivery = pickupInStoreDelivery,
        pickPointDelivery = pickPointDelivery,
        courierDelivery = courierDelivery,
      )
    }
    // Resolved on first use and cached; the trailing Int carries the mask, and the marker argument
    // is passed as null.
    val localConstructor: Constructor<DeliveryShortInfo> = this.constructorRef ?:
        DeliveryShortInfo::class.java.getDeclaredConstructor(DeliveryTypeShortInfo::class.java,
        DeliveryTypeShortInfo::class.java, DeliveryTypeShortInfo::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(pickupInStoreDelivery, pickPointDelivery, courierDelivery,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryShortInfo?) {
    // Null input throws instead of writing a JSON null; wrap the adapter with nullSafe() for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pickupInStoreDelivery")
    nullableDeliveryTypeShortInfoAdapter.toJson(writer, value_.pickupInStoreDelivery)
    writer.name("pickPointDelivery")
    nullableDeliveryTypeShortInfoAdapter.toJson(writer, value_.pickPointDelivery)
    writer.name("courierDelivery")
    nullableDeliveryTypeShortInfoAdapter.toJson(writer, value_.courierDelivery)
    writer.endObject()
  }
}
