/*
 * Converts OrderTwistShippingGroupRequestParcel to and from JSON with Moshi. fromJson walks the
 * object's keys once and matches each to an index in options. It reads the value through one of
 * two delegate adapters and clears that key's bit in a mask. Once the object closes, the mask
 * picks either the plain constructor or the Kotlin default-argument constructor, which is found by
 * reflection and cached in constructorRef. toJson writes all nine keys in a fixed order through
 * the same delegates.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class OrderTwistShippingGroupRequestParcelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderTwistShippingGroupRequestParcel>() {
  /**
   * Key order fixes the indexes selectName returns, from 0 for tracking_id to 8 for materials, and
   * bit i of mask0 belongs to index i.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "tracking_id",
      "carrier_id",
      "carrier_method",
      "delivery_datetime",
      "weight",
      "width",
      "length",
      "height",
      "materials")

  /**
   * One nullable String adapter serves all eight string keys; the last argument names a property
   * for Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "trackingId")

  /**
   * Reads and writes the materials array element by element through the adapter Moshi supplies for
   * OrderTwistShippingGroupRequestParcelMaterial.
   */
  private val nullableListOfOrderTwistShippingGroupRequestParcelMaterialAdapter:
      JsonAdapter<List<OrderTwistShippingGroupRequestParcelMaterial>?> =
      moshi.adapter<List<OrderTwistShippingGroupRequestParcelMaterial>?>(Types.newParameterizedType(List::class.java,
      OrderTwistShippingGroupRequestParcelMaterial::class.java), emptySet(), "materials")

  /**
   * Holds the reflected constructor after its first lookup; volatile, so a reference stored by one
   * thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<OrderTwistShippingGroupRequestParcel>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OrderTwistShippingGroupRequestParcel").append(')')
    }

  override fun fromJson(reader: JsonReader): OrderTwistShippingGroupRequestParcel {
    var trackingId: String? = null
    var carrierId: String? = null
    var carrierMethod: String? = null
    var deliveryDatetime: String? = null
    var weight: String? = null
    var width: String? = null
    var length: String? = null
    var height: String? = null
    var materials: List<OrderTwistShippingGroupRequestParcelMaterial>? = null
    // Starts with all 32 bits set; each key read clears its own bit, so a bit still set among the
    // low nine marks a property absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the JSON is read again and the later value wins; an explicit JSON null
      // still counts as present.
      when (reader.selectName(options)) {
        0 -> {
          trackingId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          carrierId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          carrierMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          deliveryDatetime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          weight = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          width = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          length = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          height = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          materials = nullableListOfOrderTwistShippingGroupRequestParcelMaterialAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Names not in options come back as -1 and are dropped together with their value,
          // whatever its type.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffe00 only when all nine low bits were cleared, meaning every key appeared and
    // no default is needed.
    if (mask0 == 0xfffffe00.toInt()) {
      return OrderTwistShippingGroupRequestParcel(
        trackingId = trackingId,
        carrierId = carrierId,
        carrierMethod = carrierMethod,
        deliveryDatetime = deliveryDatetime,
        weight = weight,
        width = width,
        length = length,
        height = height,
        materials = materials,
      )
    } else {
      // Some key was missing, so the synthetic constructor receives the nine values, the mask and
      // a marker, and it uses the default wherever a bit is still set. With only tracking_id and
      // materials present, the mask is 0xfffffefe and the seven other properties get null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          OrderTwistShippingGroupRequestParcel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Later objects with missing keys reuse this constructor instead of repeating the
          // lookup.
          this.constructorRef = it
        }
      return localConstructor.newInstance(trackingId,
          carrierId,
          carrierMethod,
          deliveryDatetime,
          weight,
          width,
          length,
          height,
          materials,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: OrderTwistShippingGroupRequestParcel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether null properties are written as null or dropped depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("tracking_id")
    nullableStringAdapter.toJson(writer, value.trackingId)
    writer.name("carrier_id")
    nullableStringAdapter.toJson(writer, value.carrierId)
    writer.name("carrier_method")
    nullableStringAdapter.toJson(writer, value.carrierMethod)
    writer.name("delivery_datetime")
    nullableStringAdapter.toJson(writer, value.deliveryDatetime)
    writer.name("weight")
    nullableStringAdapter.toJson(writer, value.weight)
    writer.name("width")
    nullableStringAdapter.toJson(writer, value.width)
    writer.name("length")
    nullableStringAdapter.toJson(writer, value.length)
    writer.name("height")
    nullableStringAdapter.toJson(writer, value.height)
    writer.name("materials")
    nullableListOfOrderTwistShippingGroupRequestParcelMaterialAdapter.toJson(writer, value.materials)
    writer.endObject()
  }
}
