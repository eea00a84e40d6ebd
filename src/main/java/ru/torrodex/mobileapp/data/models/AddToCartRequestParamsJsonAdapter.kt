/*
 * Converts between JSON and AddToCartRequestParams, whose only key, cartItems, is required.
 * fromJson reads the list through a CartProductData list adapter and throws on a null value or a
 * missing key. toJson writes the list under the same name.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON адаптер, для [AddToCartRequestParams].
 */
@Suppress("unused")
class AddToCartRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddToCartRequestParams>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cartItems")

    private val listOfCartProductDataAdapter: JsonAdapter<List<CartProductData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CartProductData::class.java),
            emptySet(),
            "cartItems"
        )

    /**
     * No mask or reflective constructor is needed, because the only property has no default.
     */
    override fun fromJson(reader: JsonReader): AddToCartRequestParams {
        var cartItems: List<CartProductData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for cartItems throws at once, naming both the property and the
                    // JSON key.
                    cartItems = listOfCartProductDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cartItems", "cartItems", reader
                        )
                }

                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // If the key never appeared, cartItems is still null here and parsing fails with a
        // missing-property error.
        return AddToCartRequestParams(cartItems = cartItems
            ?: throw Util.missingProperty("cartItems", "cartItems", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddToCartRequestParams?) {
        if (value == null) {
            // Null values are rejected; wrap the adapter with nullSafe to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cartItems")
        listOfCartProductDataAdapter.toJson(writer, value.cartItems)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AddToCartRequestParams").append(')')
    }
}
