/*
 * Converts OrderTotal objects to and from JSON objects with Moshi, using one nested adapter per
 * property type. fromJson matches each name against the options table and passes each known value
 * to the matching typed adapter. It skips unknown names and records in an int mask which of the 19
 * constructor parameters it saw. When every parameter was seen it calls the primary constructor.
 * Otherwise it looks up the default-argument constructor once, caches it in constructorRef and
 * passes the mask, so unseen parameters get their declared defaults. toJson writes all 19
 * properties back under the same names and in the same order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderTotalJsonAdapter(moshi: Moshi) : JsonAdapter<OrderTotal>() {
    /**
     * The position of each name in this list is the case number selectName returns in fromJson and
     * the mask bit that case clears. The order must therefore match the when branches and the
     * constructor parameter order. Entry 6 is read into deliveryCode, and toJson writes
     * deliveryCode under that same name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "price", "quantity", "discounts", "weight", "measure", "bonuses",
        "До", "deliveryName", "deliveryPrice", "deliveryVatRate", "deliveryVatAmount",
        "deliveryPriceWithoutTaxes", "width", "height", "depth", "paidSum", "canceledSum", "shipmentCount",
        "additionalTotalPriceInfo",
    )

    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(), "price")

    /**
     * javaObjectType asks for the boxed Integer, so quantity can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    /**
     * Built for the parameterized List<CartDiscountData> type, so each list element is decoded as
     * CartDiscountData rather than as a raw map.
     */
    private val nullableListOfCartDiscountDataAdapter: JsonAdapter<List<CartDiscountData>?> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java,
        CartDiscountData::class.java), emptySet(), "discounts")

    /**
     * This one adapter serves weight and every other Float? property from deliveryPrice through
     * shipmentCount. The boxed Float type lets a JSON null come through as null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "weight")

    /**
     * This one adapter serves measure, deliveryCode and deliveryName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "measure")

    private val nullableBonusesInfoAdapter: JsonAdapter<BonusesInfo?> = moshi.adapter(BonusesInfo::class.java, emptySet(), "bonuses")

    private val nullableAdditionalTotalPriceInfoAdapter: JsonAdapter<AdditionalTotalPriceInfo?> = moshi.adapter(
        AdditionalTotalPriceInfo::class.java, emptySet(), "additionalTotalPriceInfo")

    @Volatile
    private var constructorRef: Constructor<OrderTotal>? = null

    /**
     * Expects the reader at the start of an object. A key that is absent leaves its local null and
     * its mask bit set, so the constructor default applies. A key present with JSON null clears
     * its bit, so null is passed instead of the default. A key repeated in the input overwrites
     * the earlier value.
     */
    override fun fromJson(reader: JsonReader): OrderTotal {
        // Each set bit marks a parameter that was not read and keeps its default value
        var i = -1
        var price: Price? = null
        var quantity: Int? = null
        var discounts: List<CartDiscountData>? = null
        var weight: Float? = null
        var measure: String? = null
        var bonuses: BonusesInfo? = null
        var deliveryCode: String? = null
        var deliveryName: String? = null
        var deliveryPrice: Float? = null
        var deliveryVatRate: Float? = null
        var deliveryVatAmount: Float? = null
        var deliveryPriceWithoutTaxes: Float? = null
        var width: Float? = null
        var height: Float? = null
        var depth: Float? = null
        var paidSum: Float? = null
        var canceledSum: Float? = null
        var shipmentCount: Float? = null
        var additionalTotalPriceInfo: AdditionalTotalPriceInfo? = null
        reader.beginObject()
        // selectName returns the index of the next name in options, or -1 when the name is not in
        // the table.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                // An unknown name is dropped along with its whole value, nested objects included,
                // so extra fields do not fail parsing.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                price = nullablePriceAdapter.fromJson(reader)
                // Clears bit 0. Starting from -1 (0xffffffff), reading price gives 0xfffffffe.
                // Each later case clears the bit equal to its own index.
                i = i and 0xfffffffe.toInt()
            }
            1 -> {
                quantity = nullableIntAdapter.fromJson(reader)
                i = i and 0xfffffffd.toInt()
            }
            2 -> {
                discounts = nullableListOfCartDiscountDataAdapter.fromJson(reader)
                i = i and 0xfffffffb.toInt()
            }
            3 -> {
                weight = nullableFloatAdapter.fromJson(reader)
                i = i and 0xfffffff7.toInt()
            }
            4 -> {
                measure = nullableStringAdapter.fromJson(reader)
                i = i and 0xffffffef.toInt()
            }
            5 -> {
                bonuses = nullableBonusesInfoAdapter.fromJson(reader)
                i = i and 0xffffffdf.toInt()
            }
            6 -> {
                // Reads the JSON name at index 6 into deliveryCode, using the same string adapter
                // as measure.
                deliveryCode = nullableStringAdapter.fromJson(reader)
                i = i and 0xffffffbf.toInt()
            }
            7 -> {
                deliveryName = nullableStringAdapter.fromJson(reader)
                i = i and 0xffffff7f.toInt()
            }
            8 -> {
                deliveryPrice = nullableFloatAdapter.fromJson(reader)
                i = i and 0xfffffeff.toInt()
            }
            9 -> {
                deliveryVatRate = nullableFloatAdapter.fromJson(reader)
                i = i and 0xfffffdff.toInt()
            }
            10 -> {
                deliveryVatAmount = nullableFloatAdapter.fromJson(reader)
                i = i and 0xfffffbff.toInt()
            }
            11 -> {
                deliveryPriceWithoutTaxes = nullableFloatAdapter.fromJson(reader)
                i = i and 0xfffff7ff.toInt()
            }
            12 -> {
                width = nullableFloatAdapter.fromJson(reader)
                i = i and 0xffffefff.toInt()
            }
            13 -> {
                height = nullableFloatAdapter.fromJson(reader)
                i = i and 0xffffdfff.toInt()
            }
            14 -> {
                depth = nullableFloatAdapter.fromJson(reader)
                i = i and 0xffffbfff.toInt()
            }
            15 -> {
                paidSum = nullableFloatAdapter.fromJson(reader)
                i = i and 0xffff7fff.toInt()
            }
            16 -> {
                canceledSum = nullableFloatAdapter.fromJson(reader)
                i = i and 0xfffeffff.toInt()
            }
            17 -> {
                shipmentCount = nullableFloatAdapter.fromJson(reader)
                i = i and 0xfffdffff.toInt()
            }
            18 -> {
                additionalTotalPriceInfo = nullableAdditionalTotalPriceInfoAdapter.fromJson(reader)
                // Bit 18 is the last parameter bit. Once bits 0 to 18 are all cleared, the mask is
                // 0xfff80000.
                i = i and 0xfffbffff.toInt()
            }
        }
        reader.endObject()
        // Fast path for when all 19 keys were present. Bits 19 to 31 stay set from the initial -1,
        // so the mask equals 0xfff80000 and no defaults are needed. Example: an object with only
        // price and quantity leaves 0xfffffffc, fails this test and takes the reflective path.
        if (i == 0xfff80000.toInt()) {
            return OrderTotal(price,
                quantity,
                discounts,
                weight,
                measure,
                bonuses,
                deliveryCode,
                deliveryName,
                deliveryPrice,
                deliveryVatRate,
                deliveryVatAmount,
                deliveryPriceWithoutTaxes,
                width,
                height,
                depth,
                paidSum,
                canceledSum,
                shipmentCount,
                additionalTotalPriceInfo)
        }
        // Reads the volatile field once into a local, so the null check and the later call use the
        // same reference.
        var constructor = constructorRef
        if (constructor == null) {
            // The parameter list must match OrderTotal's constructor exactly, followed by the int
            // mask and the marker type. Any change to OrderTotal's properties needs the same
            // change here, in options and in the when cases. Otherwise getDeclaredConstructor
            // throws NoSuchMethodException.
            constructor = OrderTotal::class.java.getDeclaredConstructor(Price::class.java,
                Int::class.javaObjectType,
                MutableList::class.java,
                Float::class.javaObjectType,
                String::class.java,
                BonusesInfo::class.java,
                String::class.java,
                String::class.java,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                AdditionalTotalPriceInfo::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        }
        // The mask i tells the constructor which arguments to replace with their defaults, and the
        // trailing null fills the marker parameter. The !! cannot fail, because constructor was
        // assigned just above whenever it was null.
        return constructor!!.newInstance(price,
            quantity,
            discounts,
            weight,
            measure,
            bonuses,
            deliveryCode,
            deliveryName,
            deliveryPrice,
            deliveryVatRate,
            deliveryVatAmount,
            deliveryPriceWithoutTaxes,
            width,
            height,
            depth,
            paidSum,
            canceledSum,
            shipmentCount,
            additionalTotalPriceInfo,
            i,
            null)
    }

    /**
     * Writes every property in the same order as options. Whether null-valued names appear in the
     * output is decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: OrderTotal?) {
        if (value == null) {
            // A null object is rejected here. An adapter wrapped with nullSafe() handles null
            // before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("discounts")
        nullableListOfCartDiscountDataAdapter.toJson(writer, value.discounts)
        writer.name("weight")
        nullableFloatAdapter.toJson(writer, value.weight)
        writer.name("measure")
        nullableStringAdapter.toJson(writer, value.measure)
        writer.name("bonuses")
        nullableBonusesInfoAdapter.toJson(writer, value.bonuses)
        // deliveryCode is written under the same name that fromJson maps to index 6, so a round
        // trip keeps its value.
        writer.name("До")
        nullableStringAdapter.toJson(writer, value.deliveryCode)
        writer.name("deliveryName")
        nullableStringAdapter.toJson(writer, value.deliveryName)
        writer.name("deliveryPrice")
        nullableFloatAdapter.toJson(writer, value.deliveryPrice)
        writer.name("deliveryVatRate")
        nullableFloatAdapter.toJson(writer, value.deliveryVatRate)
        writer.name("deliveryVatAmount")
        nullableFloatAdapter.toJson(writer, value.deliveryVatAmount)
        writer.name("deliveryPriceWithoutTaxes")
        nullableFloatAdapter.toJson(writer, value.deliveryPriceWithoutTaxes)
        writer.name("width")
        nullableFloatAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableFloatAdapter.toJson(writer, value.height)
        writer.name("depth")
        nullableFloatAdapter.toJson(writer, value.depth)
        writer.name("paidSum")
        nullableFloatAdapter.toJson(writer, value.paidSum)
        writer.name("canceledSum")
        nullableFloatAdapter.toJson(writer, value.canceledSum)
        writer.name("shipmentCount")
        nullableFloatAdapter.toJson(writer, value.shipmentCount)
        writer.name("additionalTotalPriceInfo")
        nullableAdditionalTotalPriceInfoAdapter.toJson(writer, value.additionalTotalPriceInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderTotal)"
}
