/*
 * Converts between JSON objects and CartData in both directions using Moshi. fromJson reads the
 * keys in any order, passes each value to a field adapter built once in the constructor, and
 * records in a bit mask which of the five keys appeared. toJson writes the same five keys back in
 * a fixed order. If any key is missing, a reflective constructor is looked up once and cached, so
 * CartData's parameter defaults fill the gaps.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartData>() {
    /**
     * selectName returns a matched name's position in this list, so this order must match the
     * branch numbers 0 to 4 and the bits cleared in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "items",
            "notifications", "promocode", "total")

    /**
     * Both id and promocode use this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableListOfCartItemAdapter: JsonAdapter<List<CartItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CartItem::class.java),
            emptySet(), "items")

    private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java),
            emptySet(), "notifications")

    private val nullableCartTotalAdapter: JsonAdapter<CartTotal?> = moshi.adapter(CartTotal::class.java,
            emptySet(), "total")

    /**
     * Holds the default-arguments constructor after its first lookup, so later reads skip the
     * reflective search. Volatile makes a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CartData>? = null

    override fun fromJson(reader: JsonReader): CartData {
        var id: String? = null
        var items: List<CartItem>? = null
        var notifications: List<Notification>? = null
        var promocode: String? = null
        var total: CartTotal? = null
        // All bits start set. Each key read clears its bit (id 1, items 2, notifications 4,
        // promocode 8, total 16), even when its value is JSON null, so an explicit null replaces a
        // default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    items = nullableListOfCartItemAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    notifications = nullableListOfNotificationAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    promocode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    total = nullableCartTotalAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means the low five bits are all cleared, so every key was present. Input holding
        // only id and total gives -1 with bits 1 and 16 cleared, which is -18, so the reflective
        // branch runs.
        if (mask0 == -32) {
            return CartData(id, items, notifications, promocode, total)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CartData> = this.constructorRef ?:
                    CartData::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                    List::class.java, String::class.java, CartTotal::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bits still set in mask0 tell the constructor which parameters take their defaults.
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(id, items, notifications, promocode, total, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CartData?) {
        // This adapter cannot write null, so callers that may hold null wrap it with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("items")
        nullableListOfCartItemAdapter.toJson(writer, value_.items)

        writer.name("notifications")
        nullableListOfNotificationAdapter.toJson(writer, value_.notifications)

        writer.name("promocode")
        nullableStringAdapter.toJson(writer, value_.promocode)

        writer.name("total")
        nullableCartTotalAdapter.toJson(writer, value_.total)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartData)"
}
