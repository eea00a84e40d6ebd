/*
 * Converts OrderTwistShippingGroupRequestParcelMaterialTraceability to and from a JSON object with
 * a single "rfid_id" key through Moshi. Writing passes the string to a nullable String adapter.
 * Reading collects the value and records in a bit mask whether the key appeared. It then picks
 * between the plain constructor and Kotlin's synthetic defaults constructor, which it looks up by
 * reflection on first need and caches.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderTwistShippingGroupRequestParcelMaterialTraceabilityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderTwistShippingGroupRequestParcelMaterialTraceability>() {
    /**
     * Holds the defaults constructor once it has been looked up. It is volatile so a lookup by one
     * thread is seen by others, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OrderTwistShippingGroupRequestParcelMaterialTraceability>? = null
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "rfidId")
    private val options: JsonReader.Options = JsonReader.Options.of("rfid_id")

    override fun toJson(
        writer: JsonWriter,
        value_: OrderTwistShippingGroupRequestParcelMaterialTraceability?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rfid_id")
        nullableStringAdapter.toJson(writer, value_.rfidId)
        writer.endObject()
    }

    override fun fromJson(
        reader: JsonReader,
    ): OrderTwistShippingGroupRequestParcelMaterialTraceability {
        var rfidId: String? = null

        // Starts with every bit set. Reading rfid_id clears bit 0, even when its value is JSON
        // null, giving -2, which is 1.inv().
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rfidId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When rfid_id was absent, mask0 stays -1. The still-set bit 0 tells the synthetic
        // constructor to use the declared default, which is also null here.
        return if (mask0 == 1.inv()) {
            OrderTwistShippingGroupRequestParcelMaterialTraceability(rfidId)
        } else {
            // Fields missing from the JSON take their defaults through the synthetic constructor.
            val localConstructor: Constructor<OrderTwistShippingGroupRequestParcelMaterialTraceability> =
                this.constructorRef
                    ?: OrderTwistShippingGroupRequestParcelMaterialTraceability::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                rfidId,
                mask0,
                null,
            )
        }
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OrderTwistShippingGroupRequestParcelMaterialTraceability)"
}
