/*
 * Converts OrderCustomerOrganizationParams to and from a JSON object of four nullable string keys,
 * using the same single-pass read and bit-mask scheme as the customer adapter. fromJson calls the
 * plain constructor when all four keys appear, and otherwise a cached defaults constructor. toJson
 * writes all four keys in the options order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderCustomerOrganizationParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderCustomerOrganizationParams>() {
    /**
     * Index order here fixes which mask bit each when branch clears, from bik at bit 0 through
     * rasSchet at bit 3.
     */
    private val options = JsonReader.Options.of(
        "bik",
        "bankName",
        "korSchet",
        "rasSchet",
    )

    /**
     * One adapter serves all four keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bik",
    )

    /**
     * Cached after the first defaults lookup; volatile so that later reads on other threads see
     * the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<OrderCustomerOrganizationParams>? = null
    override fun fromJson(reader: JsonReader): OrderCustomerOrganizationParams {
        var bik: String? = null
        var bankName: String? = null
        var korSchet: String? = null
        var rasSchet: String? = null

        // All bits are set at the start; bits 0 to 3 mark keys not yet seen.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Each property read from JSON clears its bit in the mask.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bik = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    bankName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    korSchet = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    rasSchet = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Only the four low bits cleared means every key was present; with just bik and rasSchet
        // the mask is 0xfffffff6 and the defaults path runs.
        if (mask == 0xfffffff0.toInt()) {
            return OrderCustomerOrganizationParams(
                bik = bik,
                bankName = bankName,
                korSchet = korSchet,
                rasSchet = rasSchet,
            )
        } else {
            // Finds the constructor taking the four strings, the mask and a marker, which
            // substitutes the declared null default for each parameter whose bit is still set.
            @Suppress("UNCHECKED_CAST")
            val constructor =
                this.constructorRef ?: OrderCustomerOrganizationParams::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter.
            return constructor.newInstance(
                bik,
                bankName,
                korSchet,
                rasSchet,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderCustomerOrganizationParams?) {
        // Null input is rejected here; wrapping the adapter with nullSafe handles nulls before
        // this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in a fixed order, no matter which of them were present when the object was
        // read.
        writer.beginObject()
        writer.name("bik")
        nullableStringAdapter.toJson(writer, value_.bik)
        writer.name("bankName")
        nullableStringAdapter.toJson(writer, value_.bankName)
        writer.name("korSchet")
        nullableStringAdapter.toJson(writer, value_.korSchet)
        writer.name("rasSchet")
        nullableStringAdapter.toJson(writer, value_.rasSchet)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderCustomerOrganizationParams)"
}
