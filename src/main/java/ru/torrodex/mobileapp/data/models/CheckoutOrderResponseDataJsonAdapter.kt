/*
 * Converts CheckoutOrderResponseData to and from a JSON object, with a nullable String adapter for
 * orderId and a nullable adapter for onlinePaymentInfo. fromJson skips unknown keys, and a bit
 * mask records which of the two fields appeared. If both appeared, the primary constructor builds
 * the result. Otherwise the reflectively found default-arguments constructor, cached in
 * constructorRef, fills each absent field with its default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutOrderResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutOrderResponseData>() {
    /**
     * Indices 0 and 1 match the orderId and onlinePaymentInfo branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "onlinePaymentInfo")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "orderId")
    private val nullableOnlinePaymentResponseDataAdapter: JsonAdapter<OnlinePaymentResponseData?> =
        moshi.adapter(OnlinePaymentResponseData::class.java, emptySet(),
                "onlinePaymentInfo")

    /**
     * Caches the reflective constructor, which is looked up the first time either field is absent.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutOrderResponseData>? = null

    override fun fromJson(reader: JsonReader): CheckoutOrderResponseData {
        var result: CheckoutOrderResponseData
        // Bit 0 tracks orderId and bit 1 tracks onlinePaymentInfo; a set bit means that field was
        // not read.
        var mask0 = -1
        var orderId: String? = null
        var onlinePaymentInfo: OnlinePaymentResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    onlinePaymentInfo = nullableOnlinePaymentResponseDataAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared: both keys appeared, so the primary constructor
        // receives both values.
        if (mask0 == -4) {
            result = CheckoutOrderResponseData(
                    orderId,
                    onlinePaymentInfo
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CheckoutOrderResponseData>? = constructorRef
            val constructor: Constructor<CheckoutOrderResponseData> =
                localConstructor ?: CheckoutOrderResponseData::class.java.getDeclaredConstructor(String::class.java,
                        OnlinePaymentResponseData::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // For example, a body with only orderId leaves mask0 at -2. Bit 1 stays set, so
            // onlinePaymentInfo takes its default null.
            result = constructor.newInstance(
                    orderId,
                    onlinePaymentInfo,
                    mask0,
                    null
            )
        }
        return result
    }

    /**
     * Writes both keys in a fixed order, and null values follow the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: CheckoutOrderResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("onlinePaymentInfo")
        nullableOnlinePaymentResponseDataAdapter.toJson(writer, value.onlinePaymentInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("CheckoutOrderResponseData").append(')')
        }
}
