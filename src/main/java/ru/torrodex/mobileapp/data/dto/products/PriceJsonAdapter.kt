/*
 * Reads and writes Price as JSON with Moshi, using one delegate adapter per field type, each
 * looked up once from the Moshi instance. Reading walks the object key by key, matches names
 * against a fixed options list and leaves any absent field null. Writing emits the five fields in
 * one fixed order.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class PriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Price>() {
    /**
     * The position of each name here is the index fromJson switches on, so reordering this list
     * would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isMultiplePrices", "priceValue",
            "oldPriceValue", "discountPercentValue", "currency")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMultiplePrices")

    /**
     * Shared by priceValue and oldPriceValue, since both are Float.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "priceValue")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "discountPercentValue")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    override fun fromJson(reader: JsonReader): Price {
        var isMultiplePrices: Boolean? = null
        var priceValue: Float? = null
        var oldPriceValue: Float? = null
        var discountPercentValue: Int? = null
        var currency: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index, or -1 for a name not in options; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> isMultiplePrices = nullableBooleanAdapter.fromJson(reader)
                1 -> priceValue = nullableFloatAdapter.fromJson(reader)
                2 -> oldPriceValue = nullableFloatAdapter.fromJson(reader)
                3 -> discountPercentValue = nullableIntAdapter.fromJson(reader)
                4 -> currency = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the reader lands on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Price(
            isMultiplePrices = isMultiplePrices,
            priceValue = priceValue,
            oldPriceValue = oldPriceValue,
            discountPercentValue =
            discountPercentValue, currency = currency
        )
    }

    override fun toJson(writer: JsonWriter, value: Price?) {
        // A null Price is rejected with a NullPointerException carrying this message rather than
        // written as JSON null.
        @Suppress("NAME_SHADOWING") val value = Objects.requireNonNull<Price>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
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

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Price").append(')')
    }
}
