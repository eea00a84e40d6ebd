package ru.torrodex.mobileapp.data.dto.cart

import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.dto.payments.BonusesInfo
import ru.torrodex.mobileapp.data.dto.products.Price
import app.util.check.d0_2
import app.util.check.h0_2
import app.util.check.q_2
import app.util.check.t_2
import app.util.check.z_2
import ya.c_2

/**
 * Reads and writes CartTotal field by field. The cached constructor below makes one instance
 * reusable across threads.
 */
class CartTotalJsonAdapter(moshi: d0_2) : q_2<CartTotal>() {

    /**
     * Each key's position here is the index matched by the when branches in fromJson, so
     * reordering keys breaks that mapping.
     */
    private val options: t_2.a_2 = t_2.a_2.a(
        "price",
        "quantity",
        "discounts",
        "weight",
        "measure",
        "bonuses"
    )

    private val nullablePriceAdapter: q_2<Price?> = moshi.d(Price::class.java, emptySet(), "price")
    private val nullableIntAdapter: q_2<Int?> =
        moshi.d(Int::class.javaObjectType, emptySet(), "quantity")
    private val nullableListOfCartDiscountDataAdapter: q_2<List<CartDiscountData>?> =
        moshi.d(h0_2.e(List::class.java, CartDiscountData::class.java), emptySet(), "discounts")
    private val nullableFloatAdapter: q_2<Float?> =
        moshi.d(Float::class.javaObjectType, emptySet(), "weight")
    private val nullableStringAdapter: q_2<String?> =
        moshi.d(String::class.java, emptySet(), "measure")
    private val nullableBonusesInfoAdapter: q_2<BonusesInfo?> =
        moshi.d(BonusesInfo::class.java, emptySet(), "bonuses")

    /**
     * Cached defaults constructor. Concurrent first calls may each look it up and store an
     * equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<CartTotal>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CartTotal)"

    override fun fromJson(reader: t_2): CartTotal {
        var price: Price? = null
        var quantity: Int? = null
        var discounts: List<CartDiscountData>? = null
        var weight: Float? = null
        var measure: String? = null
        var bonuses: BonusesInfo? = null

        // Bit n stays set while key n is absent. An explicit null still clears its bit, so null is
        // passed rather than the default.
        var mask0 = -1

        reader.e()
        while (reader.v()) {
            when (reader.c0(options)) {
                -1 -> {
                    // Keys not listed in options arrive here and set no field.
                    reader.j0()
                    reader.k0()
                }

                0 -> {
                    price = nullablePriceAdapter.fromJson(reader)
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
        reader.m()

        // 0xffffffc0 means bits 0 to 5 are all cleared, so every key appeared and no defaults are
        // needed. Example: only price and quantity leave 0xfffffffc, which takes the reflective
        // path.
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
            // Kotlin's synthetic defaults constructor takes the six properties, a seventh String
            // parameter, the bit mask and the marker.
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
                    c_2.c
                ).also { this.constructorRef = it }
            // The seventh argument is null, but bit 6 of the mask is always set, so that parameter
            // takes its default.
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

    override fun toJson(writer: z_2, value_: CartTotal?) {
        // A null value is rejected here rather than written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written in fixed order on every call, whatever their values.
        writer.e()
        writer.x("price"); nullablePriceAdapter.toJson(writer, value_.price)
        writer.x("quantity"); nullableIntAdapter.toJson(writer, value_.quantity)
        writer.x("discounts"); nullableListOfCartDiscountDataAdapter.toJson(writer, value_.discounts)
        writer.x("weight"); nullableFloatAdapter.toJson(writer, value_.weight)
        writer.x("measure"); nullableStringAdapter.toJson(writer, value_.measure)
        writer.x("bonuses"); nullableBonusesInfoAdapter.toJson(writer, value_.bonuses)
        writer.p()
    }
}
