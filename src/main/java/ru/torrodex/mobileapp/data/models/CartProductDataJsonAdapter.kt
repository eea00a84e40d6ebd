/*
 * Reads and writes CartProductData as a JSON object with Moshi, using one boxed Int adapter for
 * both productId and quantity. An absent or null value stays null, which equals the class default,
 * and unknown names are skipped.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartProductDataJsonAdapter(moshi: Moshi) : JsonAdapter<CartProductData>() {

	/**
	 * Index 0 is productId and index 1 is quantity, matching the when branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("productId","quantity")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
		Int::class.javaObjectType,
		setOf<Annotation>(),
		"productId"
	)

	override fun fromJson(reader: JsonReader): CartProductData {
		var productId: Int? = null
		var quantity: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> productId = nullableIntAdapter.fromJson(reader)
				1 -> quantity = nullableIntAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return CartProductData(
			productId = productId,
			quantity = quantity
		)
	}

	/**
	 * Throws on a null value; both properties are always written, including nulls.
	 */
	override fun toJson(writer: JsonWriter, value: CartProductData?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("productId")
		nullableIntAdapter.toJson(writer, value.productId)
		writer.name("quantity")
		nullableIntAdapter.toJson(writer, value.quantity)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(CartProductData)"
	}
}
