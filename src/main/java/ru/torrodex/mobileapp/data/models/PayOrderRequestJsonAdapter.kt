/*
 * Reads and writes PayOrderRequest as a JSON object with optional payType and paymentInfo keys.
 * Parsing stores each key it sees and clears that key's bit in mask0. If both keys appeared the
 * constructor is called directly; otherwise a defaults constructor found by reflection and cached
 * in constructorRef receives the mask. Unknown keys are skipped.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PayOrderRequest>() {
    private val options = JsonReader.Options.of("payType", "paymentInfo")
    private val nullablePayTypeAdapter = moshi.adapter<PayOrderRequest.PayType?>(PayOrderRequest.PayType::class.java,
        emptySet(), "payType")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "paymentInfo")
    @Volatile
    private var constructorRef: Constructor<PayOrderRequest>? = null
    override fun toString(): String = "GeneratedJsonAdapter(PayOrderRequest)"
    override fun fromJson(reader: JsonReader): PayOrderRequest {
        var payType: PayOrderRequest.PayType? = null
        var paymentInfo: String? = null
        // All bits start set; bit 0x1 clears when payType is read and 0x2 when paymentInfo is
        // read, whether or not the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    payType = nullablePayTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    paymentInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an empty object leaves mask0 at -1, not the value with both bits cleared, so
        // both parameters are defaulted through the reflective constructor.
        if (mask0 == 0x0000_0003.inv().toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PayOrderRequest(
                    payType = payType,
                    paymentInfo = paymentInfo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PayOrderRequest> = this.constructorRef ?:
            PayOrderRequest::class.java.getDeclaredConstructor(
                    PayOrderRequest.PayType::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Argument order matches the getDeclaredConstructor signature: the two fields, then
            // the int mask, then null for the marker.
            return localConstructor.newInstance(
                    payType,
                    paymentInfo,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PayOrderRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written in the same order as options.
        writer.beginObject()
        writer.name("payType")
        nullablePayTypeAdapter.toJson(writer, value.payType)
        writer.name("paymentInfo")
        nullableStringAdapter.toJson(writer, value.paymentInfo)
        writer.endObject()
    }
}
