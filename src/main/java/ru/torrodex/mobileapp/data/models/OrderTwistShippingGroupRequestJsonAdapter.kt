/*
 * Reads and writes OrderTwistShippingGroupRequest JSON with Moshi. fromJson requires shipment_id
 * and treats either an explicit null or an absent key as an error. It tracks the six optional keys
 * in a bit mask. When all six optional keys arrive it calls the primary constructor. Otherwise it
 * looks up the default-argument constructor once, caches it in constructorRef and passes the mask,
 * so unseen properties take their defaults. toJson writes all seven keys in the same order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderTwistShippingGroupRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderTwistShippingGroupRequest>() {
    /**
     * Each name's index is the selectName result in fromJson and the mask bit that case clears.
     * Index 0 is shipment_id, whose case clears no bit because the property has no default.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shipment_id",
        "sender",
        "ztypetiers",
        "creation_datetime",
        "shipping_group_id",
        "loading_datetime",
        "parcels")

    /**
     * Used only for shipment_id. The check right after reading turns a JSON null from this adapter
     * into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shipmentId")

    /**
     * This one adapter serves all five optional string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sender")

    private val nullableListOfOrderTwistShippingGroupRequestParcelAdapter: JsonAdapter<List<OrderTwistShippingGroupRequestParcel>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            OrderTwistShippingGroupRequestParcel::class.java), emptySet(), "parcels")

    /**
     * Caches the reflective constructor. Concurrent first calls may each repeat the lookup, and
     * each stores the same result.
     */
    @Volatile
    private var constructorRef: Constructor<OrderTwistShippingGroupRequest>? = null

    override fun fromJson(reader: JsonReader): OrderTwistShippingGroupRequest {
        // Each set bit marks a parameter that was not read and keeps its default value
        var i = -1
        var shipmentId: String? = null
        var sender: String? = null
        var ztypetiers: String? = null
        var creationDatetime: String? = null
        var shippingGroupId: String? = null
        var loadingDatetime: String? = null
        var parcels: List<OrderTwistShippingGroupRequestParcel>? = null
        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                shipmentId = stringAdapter.fromJson(reader)
                // An explicit null fails at once, reporting both the property name and the JSON
                // name, instead of failing later as a missing property.
                if (shipmentId == null) throw Util.unexpectedNull("shipmentId", "shipment_id", reader)
            }
            1 -> {
                sender = nullableStringAdapter.fromJson(reader)
                // Optional bits start at 1, because bit 0 belongs to shipmentId and is never
                // cleared.
                i = i and 0xfffffffd.toInt()
            }
            2 -> {
                ztypetiers = nullableStringAdapter.fromJson(reader)
                i = i and 0xfffffffb.toInt()
            }
            3 -> {
                creationDatetime = nullableStringAdapter.fromJson(reader)
                i = i and 0xfffffff7.toInt()
            }
            4 -> {
                shippingGroupId = nullableStringAdapter.fromJson(reader)
                i = i and 0xffffffef.toInt()
            }
            5 -> {
                loadingDatetime = nullableStringAdapter.fromJson(reader)
                i = i and 0xffffffdf.toInt()
            }
            6 -> {
                parcels = nullableListOfOrderTwistShippingGroupRequestParcelAdapter.fromJson(reader)
                i = i and 0xffffffbf.toInt()
            }
        }
        reader.endObject()
        // 0xffffff81 means bits 1 to 6 were cleared and bit 0 is still set, so every optional key
        // was read. Example: an object with only shipment_id and parcels leaves 0xffffffbf and
        // goes to the reflective path.
        if (i == 0xffffff81.toInt()) {
            if (shipmentId != null) return OrderTwistShippingGroupRequest(shipmentId,
                sender,
                ztypetiers,
                creationDatetime,
                shippingGroupId,
                loadingDatetime,
                parcels)
            // Reached only when all six optional keys were read but shipment_id never appeared.
            throw Util.missingProperty("shipmentId", "shipment_id", reader)
        }
        var constructor = constructorRef
        if (constructor == null) {
            // Seven property types in constructor order, followed by the int mask and the marker
            // type.
            constructor = OrderTwistShippingGroupRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        }
        // shipmentId is checked again because this path runs whenever any optional key is missing,
        // and shipment_id may be absent as well.
        return constructor!!.newInstance(shipmentId ?: throw Util.missingProperty("shipmentId",
            "shipment_id",
            reader),
            sender,
            ztypetiers,
            creationDatetime,
            shippingGroupId,
            loadingDatetime,
            parcels,
            i,
            null)
    }

    /**
     * Writes shipment_id first and the six optional keys after it. A null object is rejected, and
     * null properties follow the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value: OrderTwistShippingGroupRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shipment_id")
        stringAdapter.toJson(writer, value.shipmentId)
        writer.name("sender")
        nullableStringAdapter.toJson(writer, value.sender)
        writer.name("ztypetiers")
        nullableStringAdapter.toJson(writer, value.ztypetiers)
        writer.name("creation_datetime")
        nullableStringAdapter.toJson(writer, value.creationDatetime)
        writer.name("shipping_group_id")
        nullableStringAdapter.toJson(writer, value.shippingGroupId)
        writer.name("loading_datetime")
        nullableStringAdapter.toJson(writer, value.loadingDatetime)
        writer.name("parcels")
        nullableListOfOrderTwistShippingGroupRequestParcelAdapter.toJson(writer, value.parcels)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderTwistShippingGroupRequest)"
}
