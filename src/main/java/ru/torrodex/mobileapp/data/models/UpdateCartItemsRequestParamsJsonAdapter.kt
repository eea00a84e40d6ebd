/*
 * Converts UpdateCartItemsRequestParams to and from JSON with Moshi. Because cartItems is required
 * and non-null, fromJson needs no mask or reflective constructor. It fails when the key is absent
 * or its value is null, and otherwise calls the constructor directly.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class UpdateCartItemsRequestParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateCartItemsRequestParams>() {
  /**
   * There is only one known name; selectName returns 0 for it and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cartItems")

  private val listOfCartItemDataAdapter: JsonAdapter<List<CartItemData>> =
      moshi.adapter<List<CartItemData>>(Types.newParameterizedType(List::class.java,
      CartItemData::class.java), emptySet(), "cartItems")

  public override fun fromJson(reader: JsonReader): UpdateCartItemsRequestParams {
    var cartItems: List<CartItemData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for cartItems fails here through unexpectedNull instead of being
        // stored.
        0 -> cartItems = listOfCartItemDataAdapter.fromJson(reader) ?: throw
            unexpectedNull("cartItems", "cartItems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point without ever seeing cartItems fails through missingProperty; a repeated
    // key keeps the last list.
    return UpdateCartItemsRequestParams(
      cartItems = cartItems ?: throw missingProperty("cartItems", "cartItems", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, `value`: UpdateCartItemsRequestParams?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cartItems")
    listOfCartItemDataAdapter.toJson(writer, `value`.cartItems)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter").append('(').append("UpdateCartItemsRequestParams").append(')') }
}
