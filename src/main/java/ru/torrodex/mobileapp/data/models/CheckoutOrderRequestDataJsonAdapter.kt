/*
 * Converts CheckoutOrderRequestData to and from a JSON object, with one String adapter for the
 * four required fields and a nullable adapter for onlinePayment. fromJson accepts keys in any
 * order and skips unknown ones. A required field that is JSON null fails at once with
 * unexpectedNull. A required field that never appears fails after the object ends with
 * missingProperty. Whether onlinePayment appeared decides between the primary constructor and the
 * cached, reflectively found default-arguments constructor.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutOrderRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutOrderRequestData>() {
    /**
     * Positions 0 to 4 in this list are the selectName results that the when branches in fromJson
     * switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newOrderId", "payment", "channel", "region",
            "onlinePayment")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "newOrderId")
    private val nullableOnlinePaymentRequestParamsAdapter: JsonAdapter<OnlinePaymentRequestParams?> =
        moshi.adapter(OnlinePaymentRequestParams::class.java,
                emptySet(), "onlinePayment")

    /**
     * Holds the reflective constructor after the first object that lacks onlinePayment, and is
     * volatile so other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutOrderRequestData>? = null

    override fun fromJson(reader: JsonReader): CheckoutOrderRequestData {
        var result: CheckoutOrderRequestData
        // Only bit 4, for onlinePayment, is ever cleared, because the string fields have no
        // defaults and need no bit.
        var mask0 = -1
        var newOrderId: String? = null
        var payment: String? = null
        var channel: String? = null
        var region: String? = null
        var onlinePayment: OnlinePaymentRequestParams? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // stringAdapter returns null for a JSON null, which this rejects because
                    // newOrderId cannot be null.
                    newOrderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newOrderId",
                            "newOrderId", reader)
                }
                1 -> {
                    payment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment", "payment", reader)
                }
                2 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
                }
                3 -> {
                    region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region", reader)
                }
                4 -> {
                    onlinePayment = nullableOnlinePaymentRequestParamsAdapter.fromJson(reader)
                    // -17 is every bit except bit 4 (value 16), which marks onlinePayment as
                    // supplied even when its value was null.
                    mask0 = mask0 and -17
                }
            }
        }
        reader.endObject()
        // mask0 equals -17 only when onlinePayment was read; then every parameter is known and the
        // primary constructor is enough.
        if (mask0 == -17) {
            result = CheckoutOrderRequestData(
                    newOrderId ?: throw Util.missingProperty("newOrderId", "newOrderId", reader),
                    payment ?: throw Util.missingProperty("payment", "payment", reader),
                    channel ?: throw Util.missingProperty("channel", "channel", reader),
                    region ?: throw Util.missingProperty("region", "region", reader),
                    onlinePayment
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CheckoutOrderRequestData>? = constructorRef
            // The parameter types must follow the data class order, then the Int mask and the
            // marker; if they do not match, getDeclaredConstructor throws NoSuchMethodException.
            val constructor: Constructor<CheckoutOrderRequestData> =
                localConstructor ?: CheckoutOrderRequestData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, OnlinePaymentRequestParams::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Here mask0 is -1, so bit 4 is set and onlinePayment takes its default null. The
            // required strings are still checked before the call.
            result = constructor.newInstance(
                    newOrderId ?: throw Util.missingProperty("newOrderId", "newOrderId", reader),
                    payment ?: throw Util.missingProperty("payment", "payment", reader),
                    channel ?: throw Util.missingProperty("channel", "channel", reader),
                    region ?: throw Util.missingProperty("region", "region", reader),
                    onlinePayment,
                    mask0,
                    null
            )
        }
        return result
    }

    /**
     * A null value throws. Whether a null onlinePayment is written as null or left out depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CheckoutOrderRequestData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newOrderId")
        stringAdapter.toJson(writer, value.newOrderId)
        writer.name("payment")
        stringAdapter.toJson(writer, value.payment)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("onlinePayment")
        nullableOnlinePaymentRequestParamsAdapter.toJson(writer, value.onlinePayment)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("CheckoutOrderRequestData").append(')')
        }
}
