/*
 * Reads and writes ChangeOrderRequest as a JSON object whose three keys are all optional and
 * nullable. fromJson records in a bit mask which keys appeared. If all three were seen, it calls
 * the plain constructor. Otherwise it calls the Kotlin defaults constructor, found once by
 * reflection and cached, and passes the mask so unseen fields take their defaults. toJson writes
 * the three keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ChangeOrderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeOrderRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "customer", "delivery")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "status")

    private val nullableOrderCustomerRequestAdapter: JsonAdapter<OrderCustomerRequest?> = moshi.adapter<OrderCustomerRequest?>(OrderCustomerRequest::class.java,
        emptySet(), "customer")

    private val nullableOrderDeliveryRequestAdapter: JsonAdapter<OrderDeliveryRequest?> = moshi.adapter<OrderDeliveryRequest?>(OrderDeliveryRequest::class.java,
        emptySet(), "delivery")

    @Volatile
    private var constructorRef: Constructor<ChangeOrderRequest>? = null

    public override fun fromJson(reader: JsonReader): ChangeOrderRequest {
        var status: String? = null
        var customer: OrderCustomerRequest? = null
        var delivery: OrderDeliveryRequest? = null
        reader.beginObject()
        // Starts with all bits set: bit 0 is status, bit 1 customer and bit 2 delivery. Each key
        // that appears clears its bit, even when its value is null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    customer = nullableOrderCustomerRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    delivery = nullableOrderDeliveryRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only status is present, the mask is 0xfffffffe, this test fails, and the
        // reflective path below runs.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChangeOrderRequest(
                status = status,
                customer = customer,
                delivery = delivery
            )
        }
        // The parameter list matches Kotlin's defaults constructor: the three fields, an int mask
        // whose set bits select a default, and a marker passed as null. With only status present
        // the mask is 0xfffffffe, so customer and delivery fall back to null.
        val localConstructor: Constructor<ChangeOrderRequest> = this.constructorRef ?:
                ChangeOrderRequest::class.java.getDeclaredConstructor(String::class.java,
                    OrderCustomerRequest::class.java, OrderDeliveryRequest::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@ChangeOrderRequestJsonAdapter.constructorRef = this}
        return localConstructor.newInstance(
            status,
            customer,
            delivery,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChangeOrderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("customer")
        nullableOrderCustomerRequestAdapter.toJson(writer, value_.customer)
        writer.name("delivery")
        nullableOrderDeliveryRequestAdapter.toJson(writer, value_.delivery)

        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChangeOrderRequest").append(')')
    }
}
