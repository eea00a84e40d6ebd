/*
 * Reads and writes GiftCartPaymentDataResponseItem as a JSON object whose four fields, number,
 * result, info and transactionId, are all nullable and all defaulted. The strings share one
 * nullable adapter, and result uses a nullable Boolean adapter. fromJson clears one mask bit for
 * each field it finds. When all four were seen, the constructor is called directly; otherwise a
 * cached reflective constructor receives the mask so the missing fields take their defaults.
 * toJson writes the four names in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftCartPaymentDataResponseItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftCartPaymentDataResponseItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("number", "result", "info",
        "transactionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "number")

    /**
     * Uses the boxed java.lang.Boolean type so that a JSON null can be read into a nullable
     * Boolean. The reflective constructor lookup below uses the same boxed type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<GiftCartPaymentDataResponseItem>? = null

    override fun fromJson(reader: JsonReader): GiftCartPaymentDataResponseItem {
        var number: String? = null
        var result: Boolean? = null
        var info: String? = null
        var transactionId: String? = null
        // Bits 1, 2, 4 and 8 follow the parameter order number, result, info, transactionId.
        // Unknown names leave the mask unchanged.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    result = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    info = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    transactionId = nullableStringAdapter.fromJson(reader)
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
        // Example: a response holding only result and transactionId leaves the mask at 0xFFFFFFF5,
        // so the reflective path runs with number and info defaulted.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GiftCartPaymentDataResponseItem(
                number = number,
                result = result,
                info = info,
                transactionId = transactionId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GiftCartPaymentDataResponseItem> = this.constructorRef ?:
            GiftCartPaymentDataResponseItem::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                number,
                result,
                info,
                transactionId,
                mask0,
                null
            )
        }
    }

    /**
     * All four names are written even when a value is null. The writer's own null setting decides
     * whether a null pair reaches the output.
     */
    override fun toJson(writer: JsonWriter, value_: GiftCartPaymentDataResponseItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("result")
        nullableBooleanAdapter.toJson(writer, value_.result)
        writer.name("info")
        nullableStringAdapter.toJson(writer, value_.info)
        writer.name("transactionId")
        nullableStringAdapter.toJson(writer, value_.transactionId)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GiftCartPaymentDataResponseItem").append(')')
    }
}
