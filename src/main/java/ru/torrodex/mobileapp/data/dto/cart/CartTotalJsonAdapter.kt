/*
 * Converts CartTotal objects to and from JSON objects with six keys, using a Moshi adapter for
 * each value's type, obtained once in the constructor. Reading records which keys appeared in a
 * bitmask. If all six appeared, CartTotal is built directly; otherwise it is built through
 * Kotlin's defaults-aware constructor, so that missing keys take their declared defaults. Writing
 * emits the six keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.dto.cart

import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.dto.payments.BonusesInfo
import ru.torrodex.mobileapp.data.dto.products.Price
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util
import ru.torrodex.mobileapp.data.models.CartDiscountData

class CartTotalJsonAdapter(moshi: Moshi) : JsonAdapter<CartTotal>() {

    /**
     * The key order fixes the indices that selectName returns. It must stay aligned with the when
     * branches 0 to 5 in fromJson and with the mask bits those branches clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "price",
        "quantity",
        "discounts",
        "weight",
        "measure",
        "bonuses"
    )

    /**
     * Each adapter is typed as nullable, so a JSON null is stored as null in the matching property
     * instead of being rejected.
     */
    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(), "price")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")
    private val nullableListOfCartDiscountDataAdapter: JsonAdapter<List<CartDiscountData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CartDiscountData::class.java), emptySet(), "discounts")
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "weight")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "measure")
    private val nullableBonusesInfoAdapter: JsonAdapter<BonusesInfo?> =
        moshi.adapter(BonusesInfo::class.java, emptySet(), "bonuses")

    /**
     * The reflective constructor lookup runs once and is cached here. Concurrent first calls may
     * each perform the lookup, and whichever value is stored last is reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<CartTotal>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CartTotal)"

    override fun fromJson(reader: JsonReader): CartTotal {
        var price: Price? = null
        var quantity: Int? = null
        var discounts: List<CartDiscountData>? = null
        var weight: Float? = null
        var measure: String? = null
        var bonuses: BonusesInfo? = null

        // There is one bit per key, and all bits start set. Bit i is cleared when the key with
        // option index i is read, even if its value is null, so an explicit null replaces the
        // default rather than falling back to it.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the input do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    price = nullablePriceAdapter.fromJson(reader)
                    // This clears bit 0 for price; the following branches clear bits 1 to 5 in
                    // option order. A repeated key overwrites the earlier value and clears the
                    // same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    discounts = nullableListOfCartDiscountDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    weight = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    measure = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    bonuses = nullableBonusesInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffffc0 is the mask with exactly the low six bits cleared, meaning every key was
        // present. For example, input with only price and bonuses leaves mask0 at 0xffffffde, so
        // the else branch runs.
        return if (mask0 == 0xffffffc0.toInt()) {
            CartTotal(
                price = price,
                quantity = quantity,
                discounts = discounts,
                weight = weight,
                measure = measure,
                bonuses = bonuses
            )
        } else {
            // Looks up the constructor that takes the six properties, a further String parameter,
            // the int mask and a marker, then caches it in constructorRef.
            val localConstructor: Constructor<CartTotal> = this.constructorRef
                ?: CartTotal::class.java.getDeclaredConstructor(
                    Price::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Float::class.javaObjectType,
                    String::class.java,
                    BonusesInfo::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The seventh argument is passed as null. Because bit 6 of mask0 is never cleared,
            // that parameter takes its declared default. So do any properties whose bits stayed
            // set, such as quantity, discounts, weight and measure in the example above.
            localConstructor.newInstance(
                price,
                quantity,
                discounts,
                weight,
                measure,
                bonuses,
                null,
                /* mask0 = */ mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null CartTotal throws instead of being written as JSON null. A top-level null can only be
     * handled by wrapping this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: CartTotal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are passed to their adapters and written as JSON null; a writer that is
        // not serializing nulls drops them together with their names. The seventh constructor
        // parameter has no key, so it is never written.
        writer.name("price"); nullablePriceAdapter.toJson(writer, value_.price)
        writer.name("quantity"); nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("discounts"); nullableListOfCartDiscountDataAdapter.toJson(writer, value_.discounts)
        writer.name("weight"); nullableFloatAdapter.toJson(writer, value_.weight)
        writer.name("measure"); nullableStringAdapter.toJson(writer, value_.measure)
        writer.name("bonuses"); nullableBonusesInfoAdapter.toJson(writer, value_.bonuses)
        writer.endObject()
    }
}
