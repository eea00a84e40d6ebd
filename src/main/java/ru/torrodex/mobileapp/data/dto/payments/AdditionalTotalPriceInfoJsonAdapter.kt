/*
 * Converts AdditionalTotalPriceInfo to and from JSON with Moshi, using one shared nullable Float
 * adapter for all three fields. Reading matches each key against a fixed option table and fills
 * local variables. It skips unknown keys and builds the object after the closing brace, so absent
 * keys stay null. Writing emits the three names in a fixed order, each followed by its value.
 */
package ru.torrodex.mobileapp.data.dto.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class AdditionalTotalPriceInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdditionalTotalPriceInfo>() {

    /**
     * Option indices 0, 1 and 2 match the when branches in fromJson, so reordering these names
     * means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vatAmount",
        "discountAmount",
        "totalAmountWithoutVat"
    )

    /**
     * The boxed Float type lets a JSON null decode to null instead of failing as a primitive
     * would.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "vatAmount")

    override fun toString(): String = "GeneratedJsonAdapter(AdditionalTotalPriceInfo)"

    override fun fromJson(reader: JsonReader): AdditionalTotalPriceInfo {
        var vatAmount: Float? = null
        var discountAmount: Float? = null
        var totalAmountWithoutVat: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option index or -1; a key that appears twice keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> {
                    vatAmount = nullableFloatAdapter.fromJson(reader)
                }
                1 -> {
                    discountAmount = nullableFloatAdapter.fromJson(reader)
                }
                2 -> {
                    totalAmountWithoutVat = nullableFloatAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the loop can move on
                    // to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdditionalTotalPriceInfo(
            vatAmount = vatAmount,
            discountAmount = discountAmount,
            totalAmountWithoutVat = totalAmountWithoutVat
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdditionalTotalPriceInfo?) {
        // Null input throws here, so callers that need null must wrap this adapter with nullSafe.
        Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("vatAmount")
        nullableFloatAdapter.toJson(writer, value_!!.vatAmount)
        writer.name("discountAmount")
        nullableFloatAdapter.toJson(writer, value_.discountAmount)
        writer.name("totalAmountWithoutVat")
        nullableFloatAdapter.toJson(writer, value_.totalAmountWithoutVat)
        writer.endObject()
    }
}
