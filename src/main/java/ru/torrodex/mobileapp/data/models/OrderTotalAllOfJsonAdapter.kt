/*
 * Converts OrderTotalAllOf to and from JSON objects with Moshi. fromJson reads fields in any
 * order, matches each name against a fixed options table, hands values to per-type adapters and
 * records in a bit mask which properties appeared. The mask then decides between the plain
 * constructor and a reflectively found defaults constructor that is cached across calls. toJson
 * writes the twelve properties in a fixed order under the same names. The options order, the mask
 * bit positions and the constructor parameter order must all agree.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderTotalAllOfJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderTotalAllOf>() {
    /**
     * The index of each name here is the value selectName returns in fromJson, so inserting or
     * reordering names shifts every branch and every mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deliveryName", "deliveryPrice",
            "deliveryVatRate", "deliveryVatAmount", "deliveryPriceWithoutTaxes", "width", "height",
            "depth", "paidSum", "canceledSum", "shipmentCount", "additionalTotalPriceInfo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "deliveryName")

    /**
     * One boxed-Float adapter serves all ten Float properties; javaObjectType selects
     * java.lang.Float so that a JSON null can be held.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "deliveryPrice")

    private val nullableAdditionalTotalPriceInfoAdapter: JsonAdapter<AdditionalTotalPriceInfo?> =
            moshi.adapter<AdditionalTotalPriceInfo?>(AdditionalTotalPriceInfo::class.java, emptySet(),
            "additionalTotalPriceInfo")

    /**
     * Lazily filled cache of the defaults constructor. Concurrent first calls may each look it up,
     * but either result is equivalent, so whichever write lands last does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<OrderTotalAllOf>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OrderTotalAllOf)"

    override fun fromJson(reader: JsonReader): OrderTotalAllOf {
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
        // Starts with all 32 bits set. Each property read clears its own bit, so a bit still set
        // means the key was absent and the constructor should apply that property's default. An
        // explicit JSON null still clears the bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    deliveryName = this.nullableStringAdapter.fromJson(reader)
                    // Branch n clears bit n; for example index 8 (paidSum) clears 1 shl 8 = 256.
                    mask0 = mask0 and (1 shl 0).inv()
                        }
                1 -> {
                    deliveryPrice = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                        }
                2 -> {
                    deliveryVatRate = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                        }
                3 -> {
                    deliveryVatAmount = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                        }
                4 -> {
                    deliveryPriceWithoutTaxes = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                        }
                5 -> {
                    width = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                        }
                6 -> {
                    height = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                        }
                7 -> {
                    depth = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                        }
                8 -> {
                    paidSum = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                        }
                9 -> {
                    canceledSum = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                        }
                10 -> {
                    shipmentCount = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                        }
                11 -> {
                    additionalTotalPriceInfo = this.nullableAdditionalTotalPriceInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                        }
                -1 -> {
                    // selectName returned -1, meaning the name is not in options, so the name and
                    // its whole value are dropped and unknown fields pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All twelve properties were present in the JSON
        if (mask0 == 0xfffff000.toInt()) {
            // No defaults are needed, so the ordinary constructor is called without reflection.
            return OrderTotalAllOf(
                    deliveryName = deliveryName,
                    deliveryPrice = deliveryPrice,
                    deliveryVatRate = deliveryVatRate,
                    deliveryVatAmount = deliveryVatAmount,
                    deliveryPriceWithoutTaxes = deliveryPriceWithoutTaxes,
                    width = width,
                    height = height,
                    depth = depth,
                    paidSum = paidSum,
                    canceledSum = canceledSum,
                    shipmentCount = shipmentCount,
                    additionalTotalPriceInfo = additionalTotalPriceInfo
             )
        } else {
            // Otherwise the Kotlin synthetic constructor is used: the twelve properties, then the
            // Int mask, then a marker parameter of type Util.DEFAULT_CONSTRUCTOR_MARKER. Example:
            // if only deliveryName and paidSum are present, mask0 is -1 with bits 0 and 8 cleared,
            // i.e. 0xfffffefe, so the other ten properties take their defaults, which here are all
            // null.
            val localConstructor = this.constructorRef ?:  OrderTotalAllOf::class.java.getDeclaredConstructor(String::class.java, Float::class.javaObjectType,
                    Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
                    Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
                    Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
                    AdditionalTotalPriceInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also{ this.constructorRef = it }
            // The final null fills the marker slot; newInstance wraps any exception thrown inside
            // the constructor in InvocationTargetException.
            return     localConstructor.newInstance(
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
                    mask0,
                    null
                    )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; callers who need that must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OrderTotalAllOf?) {
        if (value_ == null ) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written even when its value is null; whether the null actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("deliveryName")
        this.nullableStringAdapter.toJson(writer, value_.deliveryName)
        writer.name("deliveryPrice")
        this.nullableFloatAdapter.toJson(writer, value_.deliveryPrice)
        writer.name("deliveryVatRate")
        this.nullableFloatAdapter.toJson(writer, value_.deliveryVatRate)
        writer.name("deliveryVatAmount")
        this.nullableFloatAdapter.toJson(writer, value_.deliveryVatAmount)
        writer.name("deliveryPriceWithoutTaxes")
        this.nullableFloatAdapter.toJson(writer, value_.deliveryPriceWithoutTaxes)
        writer.name("width")
        this.nullableFloatAdapter.toJson(writer, value_.width)
        writer.name("height")
        this.nullableFloatAdapter.toJson(writer, value_.height)
        writer.name("depth")
        this.nullableFloatAdapter.toJson(writer, value_.depth)
        writer.name("paidSum")
        this.nullableFloatAdapter.toJson(writer, value_.paidSum)
        writer.name("canceledSum")
        this.nullableFloatAdapter.toJson(writer, value_.canceledSum)
        writer.name("shipmentCount")
        this.nullableFloatAdapter.toJson(writer, value_.shipmentCount)
        // The nested object is delegated to its own adapter, obtained from the Moshi instance when
        // this adapter was constructed.
        writer.name("additionalTotalPriceInfo")
        this.nullableAdditionalTotalPriceInfoAdapter.toJson(writer, value_.additionalTotalPriceInfo)
        writer.endObject()
    }
}
