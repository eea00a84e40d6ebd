/*
 * Reads and writes CartAvailabilityMeta as a JSON object keyed priceExceeded, maxAvailablePrice
 * and maxAvailableQuantity. fromJson decodes each recognised key, clears its mask bit and skips
 * unknown keys. The final mask then chooses between the plain constructor and the reflective
 * defaults constructor cached in constructorRef. toJson visits all three properties in declaration
 * order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartAvailabilityMetaJsonAdapter(
		moshi: Moshi
) : JsonAdapter<CartAvailabilityMeta>() {
	/**
	 * The order of these names fixes the indexes that selectName returns, so it must match the
	 * when branches below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("priceExceeded", "maxAvailablePrice",
			"maxAvailableQuantity")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
			Boolean::class.javaObjectType,
			emptySet(), "priceExceeded")

	/**
	 * This one Int? adapter serves both maxAvailablePrice and maxAvailableQuantity.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
			Int::class.javaObjectType,
			emptySet(), "maxAvailablePrice")

	override fun toString(): String = "GeneratedJsonAdapter(" + "CartAvailabilityMeta" + ")"

	override fun fromJson(reader: JsonReader): CartAvailabilityMeta {
		var priceExceeded: Boolean? = null
		var maxAvailablePrice: Int? = null
		var maxAvailableQuantity: Int? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					priceExceeded = nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000001.inv()
				}
				1 -> {
					maxAvailablePrice = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000002.inv()
				}
				2 -> {
					maxAvailableQuantity = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000004.inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Reading all three keys clears bits 0 to 2, leaving 0xfffffff8. With
		// {"priceExceeded":true} only bit 0 clears, so the mask is 0xfffffffe and both Int fields
		// fall back to null through the defaults constructor.
		return if (mask0 == 0xfffffff8.toInt()) {
			CartAvailabilityMeta(
					priceExceeded = priceExceeded,
					maxAvailablePrice = maxAvailablePrice,
					maxAvailableQuantity = maxAvailableQuantity
			)
		} else {
			val localConstructor: Constructor<CartAvailabilityMeta> =
					this.constructorRef ?:
					CartAvailabilityMeta::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
							Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorRef = it }
			localConstructor.newInstance(
					priceExceeded,
					maxAvailablePrice,
					maxAvailableQuantity,
					mask0, null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: CartAvailabilityMeta?) {
		if (`value_` == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("priceExceeded")
		nullableBooleanAdapter.toJson(writer, `value_`.priceExceeded)
		writer.name("maxAvailablePrice")
		nullableIntAdapter.toJson(writer, `value_`.maxAvailablePrice)
		writer.name("maxAvailableQuantity")
		nullableIntAdapter.toJson(writer, `value_`.maxAvailableQuantity)
		writer.endObject()
	}

	@Volatile
	private var constructorRef: Constructor<CartAvailabilityMeta>? = null
}
