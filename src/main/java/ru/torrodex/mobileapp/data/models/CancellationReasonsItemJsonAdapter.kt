/*
 * Reads and writes CancellationReasonsItem as a JSON object keyed code, name and sort. fromJson
 * decodes each recognised key through a nullable adapter, clears that key's bit in a mask and
 * skips unknown keys. The mask then picks either the plain constructor or the Kotlin defaults
 * constructor. toJson visits the three properties in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CancellationReasonsItemJsonAdapter(
	moshi: Moshi
) : JsonAdapter<CancellationReasonsItem>() {
	private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "sort")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
			String::class.java,
			emptySet(), "code")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
			Int::class.javaObjectType,
			emptySet(), "sort")

	override fun toString(): String = "GeneratedJsonAdapter(" + "CancellationReasonsItem" + ")"

	override fun fromJson(reader: JsonReader): CancellationReasonsItem {
		var code: String? = null
		var name: String? = null
		var sort: Int? = null
		// Every bit starts set, and a bit still set after the loop marks a property that is to get
		// its default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					code = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000001.inv()
				}
				1 -> {
					name = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000002.inv()
				}
				2 -> {
					sort = nullableIntAdapter.fromJson(reader)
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
		// Reading all three keys clears only the low three bits: -1 and ~1 and ~2 and ~4 equals
		// 0xfffffff8. Input {"code":"x"} gives 0xfffffffe instead, so the else branch runs and
		// name and sort take their defaults.
		return if (mask0 == 0xfffffff8.toInt()) {
			CancellationReasonsItem(
					code = code,
					name = name,
					sort = sort
			)
		} else {
			val localConstructor: Constructor<CancellationReasonsItem> =
					this.constructorRef ?:
					CancellationReasonsItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
							Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorRef = it }
			localConstructor.newInstance(
					code,
					name,
					sort,
					mask0, null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: CancellationReasonsItem?) {
		if (`value_` == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		nullableStringAdapter.toJson(writer, `value_`.code)
		writer.name("name")
		nullableStringAdapter.toJson(writer, `value_`.name)
		writer.name("sort")
		nullableIntAdapter.toJson(writer, `value_`.sort)
		writer.endObject()
	}

	/**
	 * This is looked up by reflection the first time it is needed and then reused. It is volatile
	 * so other threads see the stored value.
	 */
	@Volatile
	private var constructorRef: Constructor<CancellationReasonsItem>? = null
}
