/*
 * Converts Shipment objects to and from JSON objects with Moshi. fromJson reads each known key
 * through a per-type adapter into a local variable and records in a bit mask which optional keys
 * it saw. It then builds the Shipment with the plain constructor when every optional key was
 * present, or otherwise through a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all eight properties in a fixed order through the same adapters.
 * shipmentTotal is required: a missing key or a JSON null for it throws.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ShipmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Shipment>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * branch numbers in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shipmentTotal", "shipmentKey",
            "shipmentProducts", "productsQuantity", "shipmentWeight", "shipmentWeightMeasure",
            "shipmentDates", "shipmentError")

    private val orderTotalAdapter: JsonAdapter<OrderTotal> =
            moshi.adapter(OrderTotal::class.java, emptySet(), "shipmentTotal")

    /**
     * One string adapter serves shipmentKey, shipmentWeightMeasure and shipmentError.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "shipmentKey")

    private val nullableListOfShipmentProductsAdapter: JsonAdapter<List<ShipmentProducts>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ShipmentProducts::class.java),
            emptySet(), "shipmentProducts")

    /**
     * Boxed Int and Float types are requested so that null JSON values can be read and written for
     * productsQuantity and shipmentWeight.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "productsQuantity")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "shipmentWeight")

    private val nullableListOfShipmentDeliveryDateAdapter:
            JsonAdapter<List<ShipmentDeliveryDate>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ShipmentDeliveryDate::class.java),
            emptySet(), "shipmentDates")

    @Volatile
    private var constructorRef: Constructor<Shipment>? = null

    override fun fromJson(reader: JsonReader): Shipment {
        var shipmentTotal: OrderTotal? = null
        var shipmentKey: String? = null
        var shipmentProducts: List<ShipmentProducts>? = null
        var productsQuantity: Int? = null
        var shipmentWeight: Float? = null
        var shipmentWeightMeasure: String? = null
        var shipmentDates: List<ShipmentDeliveryDate>? = null
        var shipmentError: String? = null
        // A set bit marks a parameter that was not read and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws at once; a missing key is caught after the loop.
                    shipmentTotal = orderTotalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shipmentTotal", "shipmentTotal", reader)
                }
                1 ->  {
                    shipmentKey = nullableStringAdapter.fromJson(reader)
                    // Reading a key clears its bit even when the value is a JSON null, so the
                    // explicit null is passed instead of the parameter default.
                    mask0 = mask0 and 2.inv()
                }
                2 ->  {
                    shipmentProducts = nullableListOfShipmentProductsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 ->  {
                    productsQuantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 ->  {
                    shipmentWeight = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 ->  {
                    shipmentWeightMeasure = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 ->  {
                    shipmentDates = nullableListOfShipmentDeliveryDateAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 ->  {
                    shipmentError = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff01 means bits 1 to 7 are all cleared; bit 0 belongs to shipmentTotal and is
        // never cleared. Example: a body with only shipmentTotal and shipmentKey leaves mask0 as
        // 0xfffffffd, so the else branch runs and bits 2 to 7 ask for defaults.
        return if (mask0 == 0xffffff01.toInt()) {
            Shipment(
                shipmentTotal = shipmentTotal ?: throw Util.missingProperty("shipmentTotal", "shipmentTotal",
                        reader),
                shipmentKey = shipmentKey,
                shipmentProducts = shipmentProducts,
                productsQuantity = productsQuantity,
                shipmentWeight = shipmentWeight,
                shipmentWeightMeasure = shipmentWeightMeasure,
                shipmentDates = shipmentDates,
                shipmentError = shipmentError
            )
        } else {
            // The parameter types must match Shipment's constructor in order, followed by the Int
            // mask and the marker type that identify the defaults constructor.
            val localConstructor: Constructor<Shipment> = this.constructorRef ?:
                    Shipment::class.java.getDeclaredConstructor(OrderTotal::class.java,
                    String::class.java, List::class.java, Int::class.javaObjectType,
                    Float::class.javaObjectType, String::class.java, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask goes in after the eight values, and null fills the marker slot.
            localConstructor.newInstance(shipmentTotal ?: throw Util.missingProperty("shipmentTotal",
                    "shipmentTotal", reader), shipmentKey, shipmentProducts, productsQuantity,
                    shipmentWeight, shipmentWeightMeasure, shipmentDates, shipmentError, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Shipment?) {
        if (value == null) {
            // Callers that need null Shipment values wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Nulls are handed to the writer as well; whether a null name appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("shipmentTotal")
        orderTotalAdapter.toJson(writer, value.shipmentTotal)
        writer.name("shipmentKey")
        nullableStringAdapter.toJson(writer, value.shipmentKey)
        writer.name("shipmentProducts")
        nullableListOfShipmentProductsAdapter.toJson(writer, value.shipmentProducts)
        writer.name("productsQuantity")
        nullableIntAdapter.toJson(writer, value.productsQuantity)
        writer.name("shipmentWeight")
        nullableFloatAdapter.toJson(writer, value.shipmentWeight)
        writer.name("shipmentWeightMeasure")
        nullableStringAdapter.toJson(writer, value.shipmentWeightMeasure)
        writer.name("shipmentDates")
        nullableListOfShipmentDeliveryDateAdapter.toJson(writer, value.shipmentDates)
        writer.name("shipmentError")
        nullableStringAdapter.toJson(writer, value.shipmentError)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming Shipment, built in a builder presized to 38 characters.
     */
    override fun toString(): String =
            buildString(38) {
        append("GeneratedJsonAdapter(").append("Shipment").append(')') }
}
