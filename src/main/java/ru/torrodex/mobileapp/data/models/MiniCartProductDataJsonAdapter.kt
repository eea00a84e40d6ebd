/*
 * Translates MiniCartProductData to and from a JSON object with cartItemId, productId and quantity
 * keys. fromJson reads the keys in any order, keeps the values in locals and clears bits 1, 2 and
 * 4 of mask as each key arrives. Once the object ends, the mask decides between the ordinary
 * constructor and a default-arguments constructor. That constructor is looked up by reflection on
 * first need and cached in constructorRef. toJson writes all three keys in declaration order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MiniCartProductDataJsonAdapter(moshi: Moshi) : JsonAdapter<MiniCartProductData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cartItemId", "productId",
      "quantity")

  /**
   * Serves both Int properties, cartItemId and quantity; the boxed type lets a JSON null be read
   * as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "cartItemId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "productId")

  @Volatile
  private var constructorRef: Constructor<MiniCartProductData>? = null

  override fun fromJson(reader: JsonReader): MiniCartProductData {
    reader.beginObject()

    // A cleared bit marks a property that was present in the JSON
    var mask = -1
    var cartItemId: Int? = null
    var productId: String? = null
    var quantity: Int? = null
    // A repeated key overwrites the earlier value. Its bit is already cleared, so the mask does
    // not change.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cartItemId = nullableIntAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          productId = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          quantity = nullableIntAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
      }
    }

    reader.endObject()
    // -8 means all three bits are cleared. With only productId present, the mask is -1 with bit 2
    // cleared, which is -3. That leaves bits 1 and 4 set, so cartItemId and quantity take their
    // defaults.
    if (mask == -8) {
      return MiniCartProductData(
          cartItemId = cartItemId,
          productId = productId,
          quantity = quantity
      )
    }
    // Missing properties get their defaults through the synthetic default-arguments constructor
    val localConstructor: Constructor<MiniCartProductData> = constructorRef
        ?: MiniCartProductData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(cartItemId, productId, quantity, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: MiniCartProductData?): Unit = writer.run {
    val value_ = value
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    beginObject()
    name("cartItemId")
    nullableIntAdapter.toJson(this, value_.cartItemId)
    name("productId")
    nullableStringAdapter.toJson(this, value_.productId)
    name("quantity")
    nullableIntAdapter.toJson(this, value_.quantity)
    endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MiniCartProductData)"
}
