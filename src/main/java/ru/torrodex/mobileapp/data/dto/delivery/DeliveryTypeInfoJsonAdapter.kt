package ru.torrodex.mobileapp.data.dto.delivery

import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.dto.products.Price
import app.util.check.d0_2
import app.util.check.q_2
import app.util.check.t_2
import app.util.check.z_2
import ya.c_2

class DeliveryTypeInfoJsonAdapter(moshi: d0_2) : q_2<DeliveryTypeInfo>() {

    /**
     * The position of each name here is the index matched in fromJson, so reordering this list
     * would send values to the wrong properties.
     */
    private val options: t_2.a_2 = t_2.a_2.a(
        "deliveryTypeCode",
        "name",
        "dateValue",
        "date",
        "price",
        "description",
        "disabled",
    )

    private val nullableStringAdapter: q_2<String?> = moshi.d(
        String::class.java, emptySet(), "deliveryTypeCode"
    )

    private val nullablePriceAdapter: q_2<Price?> = moshi.d(
        Price::class.java, emptySet(), "price"
    )

    private val booleanAdapter: q_2<Boolean> = moshi.d(
        Boolean::class.javaPrimitiveType, emptySet(), "disabled"
    )

    @Volatile
    private var constructorRef: Constructor<DeliveryTypeInfo>? = null

    override fun fromJson(reader: t_2): DeliveryTypeInfo {
        // If the key is absent, bit 0x40 stays set and the defaults constructor substitutes true,
        // so this false only survives when the JSON says so.
        var disabled = false
        reader.e()
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        var deliveryTypeCode: String? = null
        var name: String? = null
        var dateValue: String? = null
        var date: String? = null
        var price: Price? = null
        var description: String? = null
        while (reader.v()) {
            when (reader.c0(options)) {
                -1 -> {
                    reader.j0()
                    reader.k0()
                }
                0 -> {
                    deliveryTypeCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    dateValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    price = nullablePriceAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    disabled = booleanAdapter.fromJson(reader)
                        ?: throw c_2.p("disabled", "disabled", reader)
                    mask = mask and 0x40.inv()
                }
                else -> continue
            }
        }
        reader.m()
        // All properties present: no defaults needed
        if (mask == -128) {
            return DeliveryTypeInfo(
                deliveryTypeCode = deliveryTypeCode,
                name = name,
                dateValue = dateValue,
                date = date,
                price = price,
                description = description,
                disabled = disabled,
            )
        } else {
            // Use the synthetic defaults constructor so missing properties get their default values
            val localConstructor: Constructor<DeliveryTypeInfo> = constructorRef ?: run {
                val ctor = DeliveryTypeInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Price::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    c_2.c
                )
                constructorRef = ctor
                ctor
            }
            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the final marker parameter.
            val result = localConstructor.newInstance(deliveryTypeCode, name, dateValue, date, price, description, disabled, mask, null)
            return result as DeliveryTypeInfo
        }
    }

    override fun toJson(writer: z_2, value: DeliveryTypeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All seven names are always written, in options order, even when a value is null.
        writer.e()
        writer.x("deliveryTypeCode")
        nullableStringAdapter.toJson(writer, value.deliveryTypeCode)
        writer.x("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.x("dateValue")
        nullableStringAdapter.toJson(writer, value.dateValue)
        writer.x("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.x("price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.x("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.x("disabled")
        booleanAdapter.toJson(writer, value.disabled)
        writer.p()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeliveryTypeInfo)"
    }
}
