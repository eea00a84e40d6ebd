/*
 * Converts JSON objects to and from SmallCartData, decoding "items" as a list of
 * MiniCartProductData and "total" as a CartTotal through adapters obtained from Moshi. When both
 * keys appear, fromJson calls the plain constructor. Otherwise it uses a cached reflective
 * constructor that fills the absent fields with their defaults. toJson writes both keys in a fixed
 * order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * `JsonAdapter` для [SmallCartData].
 */
@Suppress(
    "UNCHECKED_CAST",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "LocalVariableName",
    "PropertyName",
    "RemoveRedundantQualifierName",
    "unused",
    "SpellCheckingInspection"
)
class SmallCartDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmallCartData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "total"
    )

    private val nullableListOfMiniCartProductDataAdapter: JsonAdapter<List<MiniCartProductData>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MiniCartProductData::class.java),
        emptySet(),
        "items"
    )

    /**
     * The property type is CartTotal, so the "total" object is decoded by whatever adapter Moshi
     * has for that type.
     */
    private val nullableCartTotalAdapter: JsonAdapter<CartTotal?> = moshi.adapter(
        CartTotal::class.java,
        emptySet(),
        "total"
    )

    @Volatile
    private var constructorRef: Constructor<SmallCartData>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SmallCartData {
        var items: List<MiniCartProductData>? = null
        var total: CartTotal? = null
        // Bit 0x1 (items) and bit 0x2 (total) are cleared when their key appears, including with a
        // null value. An explicit null and a missing key both end as null here only because the
        // declared defaults are null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    items = nullableListOfMiniCartProductDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    total = nullableCartTotalAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // For example, {"items":[...]} gives the mask 0xFFFFFFFD; bit 0x2 stays set, so total
        // takes its default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            SmallCartData(
                items = items,
                total = total
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: List, CartTotal, a
            // primitive int mask and the marker class. Otherwise getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<SmallCartData> = constructorRef
                ?: SmallCartData::class.java.getDeclaredConstructor(
                    List::class.java,
                    CartTotal::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                items,
                total,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SmallCartData?) {
        if (value == null) {
            // Writing null is refused here; a nullSafe() wrapper handles null before this method
            // is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfMiniCartProductDataAdapter.toJson(writer, value.items)
        writer.name("total")
        nullableCartTotalAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SmallCartData)"
}
