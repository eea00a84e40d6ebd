/*
 * Converts ReturnEreturnRequestShippingList to and from a JSON object with the keys shippingId and
 * productList. fromJson records each key it reads as a cleared bit in mask0. It uses the plain
 * constructor when both keys appeared. Otherwise it uses a reflectively found default-argument
 * constructor, cached in constructorRef, which applies the class defaults. toJson always writes
 * both keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReturnEreturnRequestShippingListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReturnEreturnRequestShippingList>() {
  /**
   * Index 0 is shippingId and index 1 is productList; the when branches and mask bits depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shippingId", "productList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shippingId")

  /**
   * A parameterized List type is requested so that each element is decoded by the adapter Moshi
   * provides for ReturnEreturnRequestProductList.
   */
  private val nullableListOfReturnEreturnRequestProductListAdapter:
      JsonAdapter<List<ReturnEreturnRequestProductList>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, ReturnEreturnRequestProductList::class.java), emptySet(), "productList")

  @Volatile
  private var constructorRef: Constructor<ReturnEreturnRequestShippingList>? = null

  public override fun fromJson(reader: JsonReader): ReturnEreturnRequestShippingList {
    var shippingId: String? = null
    var productList: List<ReturnEreturnRequestProductList>? = null
    // Bit 0 tracks shippingId and bit 1 tracks productList; a bit still set after the loop marks
    // an absent key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shippingId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          productList = nullableListOfReturnEreturnRequestProductListAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unrecognized keys are consumed and ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means both bits are cleared; with only shippingId present, mask0 is 0xFFFFFFFE
    // and construction goes through the reflective path.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      ReturnEreturnRequestShippingList(
          shippingId = shippingId,
          productList = productList
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: ReturnEreturnRequestShippingList::class.java.getDeclaredConstructor(java.lang.String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // The mask selects which arguments take defaults, and the trailing null fills the marker
      // parameter.
      localConstructor.newInstance(shippingId, productList, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: ReturnEreturnRequestShippingList?) {
    // Null input throws; use nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shippingId")
    nullableStringAdapter.toJson(writer, value.shippingId)
    writer.name("productList")
    nullableListOfReturnEreturnRequestProductListAdapter.toJson(writer, value.productList)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ReturnEreturnRequestShippingList")
      append(')')
    }
}
