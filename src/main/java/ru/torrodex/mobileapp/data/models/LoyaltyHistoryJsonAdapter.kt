/*
 * Converts LoyaltyHistory, a list of history items plus an OrderMeta value, to and from a JSON
 * object with items and meta keys. Each array element goes through whatever adapter Moshi returns
 * for LoyaltyHistoryItem, so nested objects are parsed top down by their own adapters. Missing
 * keys are tracked in a mask, and any missing key triggers the reflective defaults constructor.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyHistory>() {
    /**
     * selectName returns 0 for items and 1 for meta.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("items", "meta")

    private val nullableListOfLoyaltyHistoryItemAdapter: JsonAdapter<List<LoyaltyHistoryItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LoyaltyHistoryItem::class.java),
            emptySet(),
            "items"
        )

    private val nullableOrderMetaAdapter: JsonAdapter<OrderMeta?> =
        moshi.adapter(OrderMeta::class.java, emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<LoyaltyHistory>? = null

    override fun fromJson(reader: JsonReader): LoyaltyHistory {
        // Bit 1 marks items missing and bit 2 marks meta missing until the key is read.
        var mask0 = -1
        var items: List<LoyaltyHistoryItem>? = null
        var meta: OrderMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    items = nullableListOfLoyaltyHistoryItemAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    meta = nullableOrderMetaAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both keys were seen. Example: {"items":[]} leaves mask0 at -2, so meta takes
        // the constructor default while items is an empty list.
        return if (mask0 == -4) {
            LoyaltyHistory(
                items,
                meta
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            val localConstructor = if (constructor == null) {
                // Looked up once with the raw List and OrderMeta parameter types plus the mask and
                // marker, then cached in constructorRef.
                val newConstructor =
                    LoyaltyHistory::class.java.getDeclaredConstructor(
                        List::class.java,
                        OrderMeta::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                this.constructorRef = newConstructor
                newConstructor
            } else {
                constructor
            }
            val newInstance = localConstructor.newInstance(
                items,
                meta,
                mask0,
                null,
            )
            newInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: LoyaltyHistory?) {
        // A null LoyaltyHistory cannot be written directly; nullSafe() is needed to produce JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        // Both keys are always named; null fields are emitted as JSON null or dropped according to
        // the writer's serializeNulls setting.
        nullableListOfLoyaltyHistoryItemAdapter.toJson(writer, value.items)
        writer.name("meta")
        nullableOrderMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyHistory)"
}
