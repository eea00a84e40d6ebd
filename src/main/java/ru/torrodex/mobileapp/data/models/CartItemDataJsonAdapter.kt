/*
 * Maps CartItemData to and from a JSON object with two keys, id and quantity, using one shared
 * nullable Int adapter for both. Missing keys leave bits set in a mask, which sends construction
 * through a cached reflective constructor so the null defaults apply.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartItemDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartItemData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity")

    /**
     * Boxed Int adapter shared by id and quantity, so JSON null reads as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<CartItemData>? = null

    override fun fromJson(reader: JsonReader): CartItemData {
        var id: Int? = null
        var quantity: Int? = null
        // Bit 1 tracks id and bit 2 tracks quantity. Reading a key clears its bit even when its
        // value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared. An object with only quantity leaves mask0 at -3, and {}
        // leaves -1. Both cases use the reflective path, where a missing id defaults to null.
        if (mask0 == -4) {
            return CartItemData(id, quantity)
        } else {
            val localConstructor: Constructor<CartItemData> = this.constructorRef ?:
                    CartItemData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Set bits in mask0 select default values, and the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(id, quantity, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CartItemData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartItemData)"
}
