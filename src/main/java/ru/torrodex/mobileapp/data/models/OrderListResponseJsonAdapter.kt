/*
 * Converts between the OrderListResponse JSON object and OrderListResponse. items goes through a
 * List<Order> adapter and meta through an OrderMeta adapter. fromJson clears one of two mask bits
 * per key it sees and skips unknown keys. It uses the plain constructor only when both keys
 * appeared; otherwise it calls the cached default-arguments constructor, so a missing property
 * gets its null default. toJson writes both keys and refuses a null response.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "meta",
    )

    /**
     * Parameterized as List<Order> so each array element is read as an Order.
     */
    private val nullableListOfOrderAdapter: JsonAdapter<List<Order>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Order::class.java),
        emptySet(),
        "items",
    )

    private val nullableOrderMetaAdapter: JsonAdapter<OrderMeta?> = moshi.adapter(
        OrderMeta::class.java,
        emptySet(),
        "meta",
    )

    @Volatile
    private var constructorRef: Constructor<OrderListResponse>? = null

    override fun fromJson(reader: JsonReader): OrderListResponse {
        reader.beginObject()
        var items: List<Order>? = null
        var meta: OrderMeta? = null
        // Each bit still set marks a property that was absent and must take its default value.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = nullableListOfOrderAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    meta = nullableOrderMetaAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()

        // ~0x3 means both bits are cleared. Example: a body with only items leaves mask = ~0x1
        // with bit 0x2 set, so meta gets its default null through the reflective constructor. An
        // explicit "meta": null also gives null, but through the direct call.
        if (mask == 0x3.inv()) {
            return OrderListResponse(items, meta)
        }

        // Parameters are items, meta, the Int mask and the marker class; the raw List class
        // matches because of erasure.
        val localConstructor = constructorRef ?: OrderListResponse::class.java.getDeclaredConstructor(
            List::class.java,
            OrderMeta::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        return localConstructor.newInstance(
            items,
            meta,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: OrderListResponse?,
    ) {
        // Refuses null; wrap the adapter with nullSafe() to write nullable values.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfOrderAdapter.toJson(writer, response.items)
        writer.name("meta")
        nullableOrderMetaAdapter.toJson(writer, response.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderListResponse)"
}
