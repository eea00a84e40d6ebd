/*
 * Converts JSON objects to and from SmallCartTotal, decoding "price" with Moshi's Price adapter
 * and "quantity" as a boxed Int. fromJson clears a bit in mask0 for each key it sees. When either
 * key is missing, it falls back to a cached reflective default-parameter constructor. toJson
 * writes both keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * `JsonAdapter` для [SmallCartTotal].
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
class SmallCartTotalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmallCartTotal>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "price",
        "quantity"
    )

    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(
        Price::class.java,
        emptySet(),
        "price"
    )

    /**
     * The boxed Integer adapter maps JSON null to null, and Moshi's int adapter throws
     * JsonDataException on a fractional value such as 1.5.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "quantity"
    )

    @Volatile
    private var constructorRef: Constructor<SmallCartTotal>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SmallCartTotal {
        var price: Price? = null
        var quantity: Int? = null
        // Bit 0x1 marks price and bit 0x2 marks quantity.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    price = nullablePriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // For example, {"price":{...},"quantity":2} clears both bits, giving 0xFFFFFFFC and the
        // plain constructor, while {"quantity":2} leaves 0xFFFFFFFE.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            SmallCartTotal(
                price = price,
                quantity = quantity
            )
        } else {
            // quantity is looked up as Integer (javaObjectType) because the property is nullable,
            // while the mask is a primitive int; swapping them makes the lookup fail.
            val localConstructor: Constructor<SmallCartTotal> = constructorRef
                ?: SmallCartTotal::class.java.getDeclaredConstructor(
                    Price::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // With the mask 0xFFFFFFFE, bit 0x1 is still set, so price takes its default, null.
            localConstructor.newInstance(
                price,
                quantity,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SmallCartTotal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.name("quantity")
        // A null quantity is written through nullValue and is dropped unless the writer serializes
        // nulls.
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SmallCartTotal)"
}
