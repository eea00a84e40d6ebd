/*
 * Converts OrderPayment to and from JSON with Moshi. fromJson matches each key against a fixed
 * name table and reads its value through a delegate adapter for that type. A bitmask records which
 * of the eight fields appeared, and unknown keys are skipped. With all eight present it calls the
 * primary constructor; otherwise it calls the defaults constructor, found by reflection and cached
 * in constructorRef. toJson writes all eight keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<OrderPayment>() {
    /**
     * Filled the first time an object lacks a key; volatile so other threads see it once set, and
     * a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OrderPayment>? = null

    /**
     * The position of each name here is what selectName returns, so the when branches 0 to 7
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "paymentId",
        "paymentCode",
        "paymentName",
        "payed",
        "paidSum",
        "billUrl",
        "paymentTransactions",
        "atolCheckId",
    )

    /**
     * One delegate serves all five String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentId",
    )

    /**
     * The boxed Boolean type lets a JSON null be held instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "payed",
    )

    /**
     * Boxed for the same reason as payed.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "paidSum",
    )

    /**
     * Built from the parameterized List<PaymentTransaction> type, so each element goes through the
     * adapter Moshi resolves for PaymentTransaction.
     */
    private val nullableListOfPaymentTransactionAdapter: JsonAdapter<List<PaymentTransaction>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaymentTransaction::class.java,
            ),
            emptySet(),
            "paymentTransactions",
        )

    override fun fromJson(reader: JsonReader): OrderPayment {
        // Starting at -1 sets every bit; bit 0x1 (paymentId) through 0x80 (atolCheckId) is cleared
        // once its key is read.
        var mask = -1
        var paymentId: String? = null
        var paymentCode: String? = null
        var paymentName: String? = null
        var payed: Boolean? = null
        var paidSum: Float? = null
        var billUrl: String? = null
        var paymentTransactions: List<PaymentTransaction>? = null
        var atolCheckId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentId = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, and a repeated key simply
                    // overwrites the earlier value.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    paymentCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    paymentName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    payed = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    paidSum = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    billUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    paymentTransactions = nullableListOfPaymentTransactionAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    atolCheckId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present: call the constructor directly.
        if (mask == -256) {
            // -256 is -1 with bits 0x1 through 0x80 all cleared.
            return OrderPayment(
                paymentId = paymentId,
                paymentCode = paymentCode,
                paymentName = paymentName,
                payed = payed,
                paidSum = paidSum,
                billUrl = billUrl,
                paymentTransactions = paymentTransactions,
                atolCheckId = atolCheckId,
            )
        }
        // Otherwise use the synthetic defaults constructor so missing fields get their defaults.
        val localConstructor: Constructor<OrderPayment> = this.constructorRef
            ?: OrderPayment::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Float::class.javaObjectType,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Bits still set tell the constructor which parameters take their declared default. For
        // example, if only paymentId and payed were read, the mask is -1 & ~0x1 & ~0x8 = -10, and
        // the other six fields default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            paymentId,
            paymentCode,
            paymentName,
            payed,
            paidSum,
            billUrl,
            paymentTransactions,
            atolCheckId,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderPayment?) {
        // Rejected before anything is written, so the writer is left untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order; a null field is emitted as JSON null or dropped,
        // depending on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("paymentId")
        nullableStringAdapter.toJson(writer, value.paymentId)
        writer.name("paymentCode")
        nullableStringAdapter.toJson(writer, value.paymentCode)
        writer.name("paymentName")
        nullableStringAdapter.toJson(writer, value.paymentName)
        writer.name("payed")
        nullableBooleanAdapter.toJson(writer, value.payed)
        writer.name("paidSum")
        nullableFloatAdapter.toJson(writer, value.paidSum)
        writer.name("billUrl")
        nullableStringAdapter.toJson(writer, value.billUrl)
        writer.name("paymentTransactions")
        nullableListOfPaymentTransactionAdapter.toJson(writer, value.paymentTransactions)
        writer.name("atolCheckId")
        nullableStringAdapter.toJson(writer, value.atolCheckId)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrderPayment)"
}
