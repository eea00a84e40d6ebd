/*
 * Reads and writes GiftCardData as a JSON object with four nullable string fields: id, code,
 * number and balance. fromJson walks the object's names, stores each recognised value and clears
 * that field's bit in a mask. After the object closes, the mask decides between a direct
 * constructor call and a cached reflective call to the constructor that fills in defaults. toJson
 * writes the four names in a fixed order through the same shared string adapter.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftCardData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "number",
        "balance")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Looked up on the first object that is missing a field, then reused. Concurrent first calls
     * may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GiftCardData>? = null

    override fun fromJson(reader: JsonReader): GiftCardData {
        var id: String? = null
        var code: String? = null
        var number: String? = null
        var balance: String? = null
        // Starts with every bit set, and bit i stands for the i-th field; a bit is cleared once
        // its field appears. A key that is present with a JSON null still clears its bit, so the
        // null replaces any default.
        var mask0 = -1
      reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, so the when branches must stay
            // in the same order as options. A result of -1 means the name is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    balance = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
      reader.endObject()
        // Example: if only id and code are present, the mask is -1 and not 3 = 0xFFFFFFFC. That
        // does not match, so the reflective path runs, and the two bits still set make number and
        // balance take their defaults.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GiftCardData(
                id = id,
                code = code,
                number = number,
                balance = balance
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GiftCardData> = this.constructorRef ?:
            GiftCardData::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id,
                code,
                number,
                balance,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GiftCardData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("balance")
        nullableStringAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GiftCardData").append(')')
    }
}
