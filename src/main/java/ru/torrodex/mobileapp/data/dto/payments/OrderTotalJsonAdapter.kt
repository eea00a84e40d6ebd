/*
 * Converts OrderTotal to and from a JSON object with eighteen named fields, each read and written
 * through a nullable delegate adapter that is fetched from the Moshi instance once, at
 * construction. fromJson matches each name against the options table, stores the value in a local,
 * and clears one bit of a mask for each field it sees. After the object ends, the mask decides
 * between the plain constructor and a reflectively found constructor that takes the mask and fills
 * in defaults for the fields that were not seen. That reflective constructor is cached in
 * constructorRef after its first lookup, and toJson writes the same eighteen names in the same
 * order as the options table.
 */
package ru.torrodex.mobileapp.data.dto.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.torrodex.mobileapp.data.models.CartDiscountData
import ru.torrodex.mobileapp.data.dto.products.Price
import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per distinct value type, so fields of the same type share one adapter
 * instance.
 */
class OrderTotalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderTotal>() {

    /**
     * The position of each name here is both the index selectName returns and the bit cleared in
     * mask0, so reordering or inserting names means changing the when branches and masks to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deliveryCode",
        "deliveryName",
        "deliveryPrice",
        "shipmentCount",
        "additionalTotalPriceInfo",
        "paidSum",
        "deliveryVatRate",
        "deliveryVatAmount",
        "deliveryPriceWithoutTaxes",
        "height",
        "depth",
        "width",
        "price",
        "quantity",
        "discounts",
        "weight",
        "measure",
        "bonuses"
    )

    /**
     * Also reads and writes deliveryName and measure.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deliveryCode")
    /**
     * Shared by all seven Float fields; javaObjectType asks for the boxed Float so that a JSON
     * null can come back as null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "deliveryPrice")
    /**
     * Serves both shipmentCount and quantity.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "shipmentCount")
    private val nullableAdditionalTotalPriceInfoAdapter: JsonAdapter<AdditionalTotalPriceInfo?> =
        moshi.adapter(AdditionalTotalPriceInfo::class.java, emptySet(), "additionalTotalPriceInfo")
    /**
     * Serves both paidSum and deliveryVatRate.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "paidSum")
    private val nullablePriceAdapter: JsonAdapter<Price?> =
        moshi.adapter(Price::class.java, emptySet(), "price")
    /**
     * The List type is built at runtime with its element type because a plain Class object cannot
     * carry the CartDiscountData parameter.
     */
    private val nullableListOfCartDiscountDataAdapter:
            JsonAdapter<List<CartDiscountData>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CartDiscountData::class.java
            ), emptySet(), "discounts"
        )
    private val nullableBonusesInfoAdapter: JsonAdapter<BonusesInfo?> =
        moshi.adapter(BonusesInfo::class.java, emptySet(), "bonuses")

    @Volatile
    private var constructorRef: Constructor<OrderTotal>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter")
        append('(')
        append("OrderTotal")
        append(')')
    }

    /**
     * Fields may arrive in any order, so the constructor is chosen only after endObject, once it
     * is known which names were absent.
     */
    override fun fromJson(reader: JsonReader): OrderTotal {
        // -1 has all 32 bits set; each field read clears its own bit, so a bit that is still set
        // marks a field missing from the JSON.
        var mask0 = -1
        var deliveryCode1: String? = null
        var deliveryName1: String? = null
        var deliveryPrice2: Float? = null
        var shipmentCount3: Int? = null
        var additionalTotalPriceInfo4: AdditionalTotalPriceInfo? = null
        var paidSum5: Long? = null
        var deliveryVatRate6: Long? = null
        var deliveryVatAmount7: Float? = null
        var deliveryPriceWithoutTaxes8: Float? = null
        var height9: Float? = null
        var depth10: Float? = null
        var width11: Float? = null
        var price12: Price? = null
        var quantity13: Int? = null
        var discounts14: List<CartDiscountData>? = null
        var weight15: Float? = null
        var measure16: String? = null
        var bonuses17: BonusesInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next name, so
                    // extra fields from the server are ignored.
                    reader.skipValue()
                }
                0 -> {
                    deliveryCode1 = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the constructor default, while a missing key keeps it. A repeated
                    // key overwrites the local, and clearing the same bit again changes nothing.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    deliveryName1 = nullableStringAdapter.fromJson(reader)
                    // Each branch clears the bit equal to its index: 0xfffffffd is every bit
                    // except bit 1.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    deliveryPrice2 = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    shipmentCount3 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    additionalTotalPriceInfo4 =
                        nullableAdditionalTotalPriceInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    paidSum5 = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    deliveryVatRate6 = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    deliveryVatAmount7 = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    deliveryPriceWithoutTaxes8 = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    height9 = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    depth10 = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    width11 = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    price12 = nullablePriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    quantity13 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    discounts14 = nullableListOfCartDiscountDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    weight15 = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    measure16 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    bonuses17 = nullableBonusesInfoAdapter.fromJson(reader)
                    // Index 17 clears bit 17, the highest bit any branch touches.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffc0000 has bits 0 to 17 clear and bits 18 to 31 set. No branch touches bits 18 and
        // up, so equality holds exactly when every one of the eighteen names appeared at least
        // once. Example: JSON holding only deliveryCode leaves mask0 at 0xfffffffe, so the else
        // branch runs.
        if (mask0 == 0xfffc0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OrderTotal(
                deliveryCode = deliveryCode1,
                deliveryName = deliveryName1,
                deliveryPrice = deliveryPrice2,
                shipmentCount = shipmentCount3,
                additionalTotalPriceInfo = additionalTotalPriceInfo4,
                paidSum = paidSum5,
                deliveryVatRate = deliveryVatRate6,
                deliveryVatAmount = deliveryVatAmount7,
                deliveryPriceWithoutTaxes = deliveryPriceWithoutTaxes8,
                height = height9,
                depth = depth10,
                width = width11,
                price = price12,
                quantity = quantity13,
                discounts = discounts14,
                weight = weight15,
                measure = measure16,
                bonuses = bonuses17
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OrderTotal> =
                this.constructorRef ?:
                OrderTotal::class.java.getDeclaredConstructor(
                    String::class.java,  // deliveryCode:kotlin.String?
                    String::class.java,  // deliveryName:kotlin.String?
                    Float::class.javaObjectType, // deliveryPrice:kotlin.Float?
                    Int::class.javaObjectType, // shipmentCount:kotlin.Int?
                    AdditionalTotalPriceInfo::class.java, // additionalTotalPriceInfo:ru.torrodex.mobileapp.data.dto.payments.AdditionalTotalPriceInfo?
                    Long::class.javaObjectType, // paidSum:kotlin.Long?
                    Long::class.javaObjectType, // deliveryVatRate:kotlin.Long?
                    Float::class.javaObjectType, // deliveryVatAmount:kotlin.Float?
                    Float::class.javaObjectType, // deliveryPriceWithoutTaxes:kotlin.Float?
                    Float::class.javaObjectType, // height:kotlin.Float?
                    Float::class.javaObjectType, // depth:kotlin.Float?
                    Float::class.javaObjectType, // width:kotlin.Float?
                    Price::class.java, // price:ru.torrodex.mobileapp.data.dto.products.Price?
                    Int::class.javaObjectType, // quantity:kotlin.Int?
                    List::class.java, // discounts:kotlin.collections.List<ru.torrodex.mobileapp.data.dto.cart.CartDiscountData>?
                    Float::class.javaObjectType, // weight:kotlin.Float?
                    String::class.java, // measure:kotlin.String?
                    BonusesInfo::class.java, // bonuses:ru.torrodex.mobileapp.data.dto.payments.BonusesInfo?
                    Int::class.javaPrimitiveType, // mask0:kotlin.Int
                    Util.DEFAULT_CONSTRUCTOR_MARKER // constructorMarker:kotlin.jvm.internal.DefaultConstructorMarker?
                ).also { this.constructorRef = it }
            // Locals for unseen fields are still null here; each set bit in mask0 makes the
            // constructor use that parameter's declared default instead of the passed value, and
            // the trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                deliveryCode1, // 0
                deliveryName1, // 1
                deliveryPrice2, // 2
                shipmentCount3, // 3
                additionalTotalPriceInfo4, // 4
                paidSum5, // 5
                deliveryVatRate6, // 6
                deliveryVatAmount7, // 7
                deliveryPriceWithoutTaxes8, // 8
                height9, // 9
                depth10, // 10
                width11, // 11
                price12, // 12
                quantity13, // 13
                discounts14, // 14
                weight15, // 15
                measure16, // 16
                bonuses17, // 17
                mask0, // 18
                null // 19
            )
        }
    }

    /**
     * Writes every property, including nulls, under the same names fromJson reads, so a written
     * object reads back with all eighteen bits cleared and takes the direct constructor path.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: OrderTotal?
    ) {
        // A null OrderTotal is rejected before anything is written, so the writer is left
        // untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go to the delegate adapters as null, and whether their names then appear
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("deliveryCode")
        nullableStringAdapter.toJson(writer, value_.deliveryCode)
        writer.name("deliveryName")
        nullableStringAdapter.toJson(writer, value_.deliveryName)
        writer.name("deliveryPrice")
        nullableFloatAdapter.toJson(writer, value_.deliveryPrice)
        writer.name("shipmentCount")
        nullableIntAdapter.toJson(writer, value_.shipmentCount)
        writer.name("additionalTotalPriceInfo")
        nullableAdditionalTotalPriceInfoAdapter.toJson(writer, value_.additionalTotalPriceInfo)
        writer.name("paidSum")
        nullableLongAdapter.toJson(writer, value_.paidSum)
        writer.name("deliveryVatRate")
        nullableLongAdapter.toJson(writer, value_.deliveryVatRate)
        writer.name("deliveryVatAmount")
        nullableFloatAdapter.toJson(writer, value_.deliveryVatAmount)
        writer.name("deliveryPriceWithoutTaxes")
        nullableFloatAdapter.toJson(writer, value_.deliveryPriceWithoutTaxes)
        writer.name("height")
        nullableFloatAdapter.toJson(writer, value_.height)
        writer.name("depth")
        nullableFloatAdapter.toJson(writer, value_.depth)
        writer.name("width")
        nullableFloatAdapter.toJson(writer, value_.width)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value_.price)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("discounts")
        nullableListOfCartDiscountDataAdapter.toJson(writer, value_.discounts)
        writer.name("weight")
        nullableFloatAdapter.toJson(writer, value_.weight)
        writer.name("measure")
        nullableStringAdapter.toJson(writer, value_.measure)
        writer.name("bonuses")
        nullableBonusesInfoAdapter.toJson(writer, value_.bonuses)
        writer.endObject()
    }
}
