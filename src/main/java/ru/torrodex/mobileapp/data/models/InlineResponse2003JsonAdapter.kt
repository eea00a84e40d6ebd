/*
 * Converts InlineResponse2003 objects to and from JSON objects with the keys "items" and "meta",
 * sending the values through Moshi adapters for a list of Return and for InlineResponse2003Meta.
 * fromJson accepts keys in any order and ignores unknown ones. A bit mask records which keys were
 * seen and decides whether the plain constructor or a cached default-argument constructor builds
 * the result. toJson always writes both keys, items first, and refuses a null value.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InlineResponse2003JsonAdapter(moshi: Moshi) : JsonAdapter<InlineResponse2003>() {
    @Volatile
    private var constructorRef: Constructor<InlineResponse2003>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")

    private val nullableListOfReturnAdapter: JsonAdapter<List<Return>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Return::class.java),
        emptySet(), "items")

    private val nullableInlineResponse2003MetaAdapter: JsonAdapter<InlineResponse2003Meta?> =
        moshi.adapter(InlineResponse2003Meta::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): InlineResponse2003 {
        reader.beginObject()
        // Bit 0 belongs to items and bit 1 to meta. If only meta arrives, -1 & ~2 = -3 keeps bit 0
        // set, so items gets its default through the reflective constructor.
        var mask = -1
        var items: List<Return>? = null
        var meta: InlineResponse2003Meta? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = nullableListOfReturnAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    meta = nullableInlineResponse2003MetaAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // skipValue consumes a whole nested array or object, so an unknown key never
                    // disturbs the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default was read, so the constructor is called directly
        if (mask == -4) {
            return InlineResponse2003(
                items = items,
                meta = meta
            )
        }
        // Otherwise the synthetic constructor applies the defaults of the missing fields
        val localConstructor: Constructor<InlineResponse2003> = this.constructorRef
            ?: InlineResponse2003::class.java.getDeclaredConstructor(
                List::class.java,
                InlineResponse2003Meta::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask -3, the null passed for items is replaced by the declared default of items.
        return localConstructor.newInstance(items, meta, mask, null)
    }

    override fun toJson(writer: JsonWriter,
            value_: InlineResponse2003?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfReturnAdapter.toJson(writer, value_.items)
        writer.name("meta")
        nullableInlineResponse2003MetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(" + "InlineResponse2003" + ")"
}
