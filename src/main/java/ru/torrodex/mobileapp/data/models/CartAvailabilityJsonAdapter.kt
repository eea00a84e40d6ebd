/*
 * Reads and writes CartAvailability as a JSON object keyed items and meta, with meta decoded by
 * the CartAvailabilityMeta adapter. fromJson records the keys it sees in a bitmask that selects
 * the plain or the defaults constructor. toJson visits both properties in order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartAvailabilityJsonAdapter(
		moshi: Moshi
) : JsonAdapter<CartAvailability>() {
	private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")

	/**
	 * A parameterized List type keeps the element type, so Moshi builds a list adapter that
	 * decodes each element as CartProductAvailableData.
	 */
	private val nullableListOfCartProductAvailableDataAdapter: JsonAdapter<List<CartProductAvailableData>?> =
			moshi.adapter(Types.newParameterizedType(
					MutableList::class.java, CartProductAvailableData::class.java),
					emptySet(), "items")

	private val nullableCartAvailabilityMetaAdapter: JsonAdapter<CartAvailabilityMeta?> =
			moshi.adapter(CartAvailabilityMeta::class.java,
					emptySet(), "meta")

	override fun toString(): String = "GeneratedJsonAdapter(" + "CartAvailability" + ")"

	override fun fromJson(reader: JsonReader): CartAvailability {
		var items: List<CartProductAvailableData>? = null
		var meta: CartAvailabilityMeta? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					items = nullableListOfCartProductAvailableDataAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000001.inv()
				}
				1 -> {
					meta = nullableCartAvailabilityMetaAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000002.inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Unknown keys are skipped together with their value, so extra fields in the
					// input do not fail parsing.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Two fields means only bits 0 and 1 must clear: -1 and ~1 and ~2 equals 0xfffffffc. A
		// missing meta leaves bit 1 set, giving 0xfffffffe, so meta falls back to null.
		return if (mask0 == 0xfffffffc.toInt()) {
			CartAvailability(
					items = items,
					meta = meta
			)
		} else {
			val localConstructor: Constructor<CartAvailability> =
					this.constructorRef ?:
					CartAvailability::class.java.getDeclaredConstructor(List::class.java,
							CartAvailabilityMeta::class.java, Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorRef = it }
			// The mask fills the int slot, where each set bit makes Kotlin use that parameter's
			// default. The trailing null fills the marker slot.
			localConstructor.newInstance(
					items,
					meta,
					mask0, null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: CartAvailability?) {
		if (`value_` == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("items")
		nullableListOfCartProductAvailableDataAdapter.toJson(writer, `value_`.items)
		writer.name("meta")
		nullableCartAvailabilityMetaAdapter.toJson(writer, `value_`.meta)
		writer.endObject()
	}

	@Volatile
	private var constructorRef: Constructor<CartAvailability>? = null
}
