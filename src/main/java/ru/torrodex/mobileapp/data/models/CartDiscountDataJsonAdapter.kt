/*
 * Reads and writes CartDiscountData as a JSON object with Moshi, in the same pattern as the
 * CartData adapter. Keys in any order are matched against a fixed name list, and each key present
 * clears a bit. A missing key sends construction through a cached reflective constructor, which
 * applies the null defaults.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartDiscountDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartDiscountData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "discountAmount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Uses the boxed Float type, which accepts JSON null and reads it as null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "discountAmount")

    @Volatile
    private var constructorRef: Constructor<CartDiscountData>? = null

    override fun fromJson(reader: JsonReader): CartDiscountData {
        var id: String? = null
        var name: String? = null
        var discountAmount: Float? = null
        // Bits 1, 2 and 4 track id, name and discountAmount. A key with a null value still clears
        // its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    discountAmount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means all three bits were cleared. Input with only name gives -1 with bit 2 cleared,
        // which is -3, so id and discountAmount take their null defaults through the reflective
        // constructor.
        if (mask0 == -8) {
            return CartDiscountData(id, name, discountAmount)
        } else {
            val localConstructor: Constructor<CartDiscountData> = this.constructorRef ?:
                    CartDiscountData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Float::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Set bits in mask0 mark which parameters take their defaults, and the final null
            // fills the marker parameter.
            return localConstructor.newInstance(id, name, discountAmount, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CartDiscountData?) {
        // Throws for a null value; wrap the adapter with nullSafe to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("discountAmount")
        nullableFloatAdapter.toJson(writer, value_.discountAmount)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartDiscountData)"
}
