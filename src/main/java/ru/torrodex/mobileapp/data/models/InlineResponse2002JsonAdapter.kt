/*
 * Converts InlineResponse2002 objects to and from JSON objects keyed "items" and "meta", passing
 * the values to Moshi adapters for a list of OrderShippingGroup and for OrderMeta. fromJson reads
 * keys in any order, skips unknown keys, and marks each key it finds in a bit mask. It then calls
 * the plain constructor when both keys were present, or else a default-argument constructor that
 * is found once by reflection and cached. toJson writes both keys in a fixed order and throws on a
 * null value.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InlineResponse2002JsonAdapter(moshi: Moshi) : JsonAdapter<InlineResponse2002>() {
    @Volatile
    private var constructorRef: Constructor<InlineResponse2002>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")

    private val nullableListOfOrderShippingGroupAdapter: JsonAdapter<List<OrderShippingGroup>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        OrderShippingGroup::class.java), emptySet(), "items")

    private val nullableOrderMetaAdapter: JsonAdapter<OrderMeta?> = moshi.adapter(
        OrderMeta::class.java,
        emptySet(),
        "meta"
    )

    override fun fromJson(reader: JsonReader): InlineResponse2002 {
        reader.beginObject()
        // Bit 0 stands for items and bit 1 for meta, and a set bit means the default applies.
        // Reading both keys gives -1 & ~1 & ~2 = -4, while reading only items leaves -2.
        var mask = -1
        var items: List<OrderShippingGroup>? = null
        var meta: OrderMeta? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one.
                    items = nullableListOfOrderShippingGroupAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    meta = nullableOrderMetaAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default was read, so the constructor is called directly
        if (mask == -4) {
            return InlineResponse2002(
                items = items,
                meta = meta
            )
        }
        // Otherwise the synthetic constructor applies the defaults of the missing fields
        val localConstructor: Constructor<InlineResponse2002> = this.constructorRef
            ?: InlineResponse2002::class.java.getDeclaredConstructor(
                List::class.java,
                OrderMeta::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the lookup order: both fields, the mask, then null for the marker
        // parameter.
        return localConstructor.newInstance(items, meta, mask, null)
    }

    override fun toJson(writer: JsonWriter,
            value_: InlineResponse2002?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfOrderShippingGroupAdapter.toJson(writer, value_.items)
        writer.name("meta")
        nullableOrderMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(" + "InlineResponse2002" + ")"
}
