/*
 * Converts DeliveryTypeInfo to and from JSON with Moshi. fromJson matches each key against a fixed
 * option list, reads the value through a per-type delegate adapter and clears one bit in a mask.
 * If every key was seen, it calls the primary constructor. Otherwise it calls the Kotlin defaults
 * constructor, which is looked up by reflection and cached, so absent keys take the class
 * defaults. toJson writes all seven keys in the same order as the options.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.dto.products.Price
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util

class DeliveryTypeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryTypeInfo>() {

    /**
     * selectName returns the index into this list, and the when branches in fromJson depend on
     * those indexes, so reordering requires renumbering the branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deliveryTypeCode",
        "name",
        "dateValue",
        "date",
        "price",
        "description",
        "disabled",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "deliveryTypeCode"
    )

    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(
        Price::class.java, emptySet(), "price"
    )

    /**
     * Reads a primitive boolean, so a JSON null for disabled is rejected in fromJson rather than
     * mapped to a default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "disabled"
    )

    @Volatile
    private var constructorRef: Constructor<DeliveryTypeInfo>? = null

    override fun fromJson(reader: JsonReader): DeliveryTypeInfo {
        // Placeholder only: if the key is absent, bit 0x40 stays set, and the defaults constructor
        // supplies the class default of true instead.
        var disabled = false
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        var deliveryTypeCode: String? = null
        var name: String? = null
        var dateValue: String? = null
        var date: String? = null
        var price: Price? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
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
                        ?: throw Util.unexpectedNull("disabled", "disabled", reader)
                    mask = mask and 0x40.inv()
                }
                else -> continue
            }
        }
        reader.endObject()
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
                // The parameters are the seven property types in declaration order, then the int
                // mask and Moshi's DefaultConstructorMarker. This list must track any change to
                // DeliveryTypeInfo's properties.
                val ctor = DeliveryTypeInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Price::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
                ctor
            }
            // Set mask bits tell the constructor which arguments to replace with defaults. A key
            // that is present with a JSON null has its bit cleared, so that property stays null.
            // The trailing null fills the marker parameter.
            val result = localConstructor.newInstance(deliveryTypeCode, name, dateValue, date, price, description, disabled, mask, null)
            return result as DeliveryTypeInfo
        }
    }

    override fun toJson(writer: JsonWriter, value: DeliveryTypeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written each time, including properties that are null, which are passed to
        // the nullable adapters.
        writer.beginObject()
        writer.name("deliveryTypeCode")
        nullableStringAdapter.toJson(writer, value.deliveryTypeCode)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("dateValue")
        nullableStringAdapter.toJson(writer, value.dateValue)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("disabled")
        booleanAdapter.toJson(writer, value.disabled)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeliveryTypeInfo)"
    }
}
