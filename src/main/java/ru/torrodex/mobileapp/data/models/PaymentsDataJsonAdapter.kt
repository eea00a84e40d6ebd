/*
 * Converts PaymentsData to and from a JSON object with "payments" and "total" keys, passing each
 * value to a nested Moshi adapter for a PaymentItem list or an OrderTotal. fromJson accepts the
 * keys in any order, skips unknown keys, and uses a bit mask to record which fields were read.
 * toJson always writes both keys, even when their values are null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PaymentsDataJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentsData>() {
    @Volatile
    private var constructorRef: Constructor<PaymentsData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("payments", "total")

    private val nullableListOfPaymentItemAdapter: JsonAdapter<List<PaymentItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaymentItem::class.java
            ),
            emptySet(),
            "payments"
        )

    private val nullableOrderTotalAdapter: JsonAdapter<OrderTotal?> =
        moshi.adapter(OrderTotal::class.java, emptySet(), "total")

    override fun fromJson(reader: JsonReader): PaymentsData {
        var payments: List<PaymentItem>? = null
        var total: OrderTotal? = null
        // Starts with all bits set: bit 0 stands for payments and bit 1 for total, and each bit is
        // cleared once its key has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    payments = nullableListOfPaymentItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    total = nullableOrderTotalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared. If only payments was read, the mask stays
        // at 0xfffffffe, so the else branch runs and lets PaymentsData supply its own default for
        // total.
        return if (mask0 == 0xfffffffc.toInt()) {
            PaymentsData(
                payments,
                total
            )
        } else {
            // Kotlin's synthetic constructor for default arguments is found by reflection once and
            // cached. Because the field is volatile, other threads see the cached value, and a
            // race only repeats the lookup.
            val localConstructor: Constructor<PaymentsData> =
                this.constructorRef ?: PaymentsData::class.java.getDeclaredConstructor(
                    List::class.java,
                    OrderTotal::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults, and
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(
                payments,
                total,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, data: PaymentsData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payments")
        nullableListOfPaymentItemAdapter.toJson(writer, data.payments)
        writer.name("total")
        nullableOrderTotalAdapter.toJson(writer, data.total)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentsData)"
}
