/*
 * Maps a JSON object with five known keys to a Price and back. fromJson reads each recognised key
 * through an adapter for its boxed type and clears one mask bit per key seen. It then calls
 * Price's full constructor when every key was present, or otherwise Kotlin's defaults constructor,
 * which it looks up by reflection and caches. toJson writes all five properties in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Price>() {
    /**
     * Starts empty and is filled on the first decode that lacks a key. It is volatile so other
     * threads see the stored value; a race between threads only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Price>? = null

    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isMultiplePrices",
            "priceValue", "oldPriceValue", "discountPercentValue", "currency")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isMultiplePrices")

    /**
     * Both priceValue and oldPriceValue have the boxed Float type, so they share this adapter.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
            "priceValue")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "discountPercentValue")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

    override fun fromJson(reader: JsonReader): Price {
        reader.beginObject()
        // Each bit still set marks a property that was absent and takes its default value
        var mask = -1
        var isMultiplePrices: Boolean? = null
        var priceValue: Float? = null
        var oldPriceValue: Float? = null
        var discountPercentValue: Int? = null
        var currency: String? = null
        while (reader.hasNext()) {
            // A key given with an explicit JSON null still clears its bit, so Price receives null
            // rather than its declared default.
            when (reader.selectName(options)) {
                0 -> {
                    isMultiplePrices = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    priceValue = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    oldPriceValue = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    discountPercentValue = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // For an unknown key selectName returns -1 without consuming the name, so the
                    // name is skipped first and then its value, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means the five low bits are all cleared, so every key was present. For example, JSON
        // holding only priceValue and currency gives -1 - 2 - 16 = -19; the bits for
        // isMultiplePrices, oldPriceValue and discountPercentValue stay set, and the defaults path
        // is taken.
        if (mask == -32) {
            return Price(isMultiplePrices, priceValue, oldPriceValue, discountPercentValue, currency)
        }
        // Kotlin's defaults constructor takes the mask as its extra Int and null in the marker
        // slot. It uses the mask to substitute declared defaults for the properties whose bits are
        // still set.
        val localConstructor: Constructor<Price> = this.constructorRef
                ?: Price::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(isMultiplePrices, priceValue, oldPriceValue, discountPercentValue,
                currency, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Price?) {
        // A null Price is rejected with an exception instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("isMultiplePrices")
        nullableBooleanAdapter.toJson(writer, value.isMultiplePrices)
        writer.name("priceValue")
        nullableFloatAdapter.toJson(writer, value.priceValue)
        writer.name("oldPriceValue")
        nullableFloatAdapter.toJson(writer, value.oldPriceValue)
        writer.name("discountPercentValue")
        nullableIntAdapter.toJson(writer, value.discountPercentValue)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, naming its target class.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${Price::class.simpleName})"
}
