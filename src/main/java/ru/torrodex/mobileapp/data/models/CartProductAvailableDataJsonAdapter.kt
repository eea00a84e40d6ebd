/*
 * Reads and writes CartProductAvailableData as a JSON object with Moshi. Every property is
 * nullable with a null default, so fromJson just collects whichever of the four names appear and
 * leaves the rest null. Because passing null already matches each default, it needs no mask or
 * reflective constructor. Unknown names are skipped, and toJson writes all four names in a fixed
 * order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartProductAvailableDataJsonAdapter(moshi: Moshi) :
	JsonAdapter<CartProductAvailableData>() {

	/**
	 * The indexes 0 to 3 here are the values the when branches in fromJson match on.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"productId",
		"regionQuantity",
		"available",
		"quantityExceeded"
	)

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		setOf<Annotation>(),
		"productId"
	)

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
		Int::class.javaObjectType,
		setOf<Annotation>(),
		"regionQuantity"
	)

	/**
	 * Also used for quantityExceeded, since both Boolean properties share one adapter.
	 */
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
		Boolean::class.javaObjectType,
		setOf<Annotation>(),
		"available"
	)

	override fun fromJson(reader: JsonReader): CartProductAvailableData {
		var productId: String? = null
		var regionQuantity: Int? = null
		var available: Boolean? = null
		var quantityExceeded: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A JSON null sets the property to null, and a repeated name overwrites the earlier
			// value.
			when (reader.selectName(options)) {
				0 -> productId = nullableStringAdapter.fromJson(reader)
				1 -> regionQuantity = nullableIntAdapter.fromJson(reader)
				2 -> available = nullableBooleanAdapter.fromJson(reader)
				3 -> quantityExceeded = nullableBooleanAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return CartProductAvailableData(
			productId = productId,
			regionQuantity = regionQuantity,
			available = available,
			quantityExceeded = quantityExceeded
		)
	}

	/**
	 * Throws on a null value; all four names are written even when their values are null.
	 */
	override fun toJson(writer: JsonWriter, value: CartProductAvailableData?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("productId")
		nullableStringAdapter.toJson(writer, value.productId)
		writer.name("regionQuantity")
		nullableIntAdapter.toJson(writer, value.regionQuantity)
		writer.name("available")
		nullableBooleanAdapter.toJson(writer, value.available)
		writer.name("quantityExceeded")
		nullableBooleanAdapter.toJson(writer, value.quantityExceeded)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(CartProductAvailableData)"
	}
}
