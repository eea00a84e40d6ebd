/*
 * Converts OrderTwistShippingGroupRequestParcelMaterial to and from JSON with Moshi, using the
 * same scheme as the parcel adapter. Keys are matched by index, each key read clears a mask bit,
 * and the mask chooses between the plain constructor and a cached default-argument constructor.
 * The traceability list is handed to whatever adapter Moshi supplies for that element type.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class OrderTwistShippingGroupRequestParcelMaterialJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderTwistShippingGroupRequestParcelMaterial>() {
  /**
   * Indexes 0 to 2 map to sku_id, quantity and traceability, which match mask bits 0 to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sku_id", "quantity",
      "traceability")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "skuId")

  /**
   * This adapter is built for the boxed Integer class, so a JSON null for quantity reads as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "quantity")

  private val nullableListOfOrderTwistShippingGroupRequestParcelMaterialTraceabilityAdapter:
      JsonAdapter<List<OrderTwistShippingGroupRequestParcelMaterialTraceability>?> =
      moshi.adapter<List<OrderTwistShippingGroupRequestParcelMaterialTraceability>?>(Types.newParameterizedType(List::class.java,
      OrderTwistShippingGroupRequestParcelMaterialTraceability::class.java), emptySet(),
      "traceability")

  @Volatile
  private var constructorRef: Constructor<OrderTwistShippingGroupRequestParcelMaterial>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OrderTwistShippingGroupRequestParcelMaterial").append(')')
    }

  override fun fromJson(reader: JsonReader): OrderTwistShippingGroupRequestParcelMaterial {
    var skuId: String? = null
    var quantity: Int? = null
    var traceability: List<OrderTwistShippingGroupRequestParcelMaterialTraceability>? = null
    // All bits are set at first, and reading a key clears its bit whether or not the value was
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          skuId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          quantity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          traceability =
              nullableListOfOrderTwistShippingGroupRequestParcelMaterialTraceabilityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, which happens only when all three keys
    // were seen.
    if (mask0 == 0xfffffff8.toInt()) {
      return OrderTwistShippingGroupRequestParcelMaterial(
        skuId = skuId,
        quantity = quantity,
        traceability = traceability,
      )
    } else {
      // Otherwise the default-argument constructor fills each property whose bit is still set.
      // With only sku_id present, the mask is 0xfffffffe, so quantity and traceability take their
      // null defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          OrderTwistShippingGroupRequestParcelMaterial::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is stored here so later objects with a missing key reuse it.
          this.constructorRef = it
        }
      return localConstructor.newInstance(skuId, quantity, traceability, mask0, null)
    }
  }

  /**
   * A null value is rejected; otherwise all three keys are written in a fixed order, and null
   * properties are kept or dropped according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: OrderTwistShippingGroupRequestParcelMaterial?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku_id")
    nullableStringAdapter.toJson(writer, value.skuId)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value.quantity)
    writer.name("traceability")
    nullableListOfOrderTwistShippingGroupRequestParcelMaterialTraceabilityAdapter.toJson(writer,
        value.traceability)
    writer.endObject()
  }
}
