/*
 * Converts ConfirmDeliveryRequestParams to and from JSON with Moshi. fromJson reads the object in
 * one pass, matching each key to an index in options and holding values in locals. For each
 * optional key it sees, it clears a bit in mask0. After the object closes it calls the primary
 * constructor if every optional key appeared, and otherwise calls the synthetic defaults
 * constructor, found by reflection and cached in constructorRef. toJson writes all fourteen keys
 * in declaration order. The three delegate adapters are looked up once from Moshi when the adapter
 * is built and reused on every call.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfirmDeliveryRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmDeliveryRequestParams>() {
    /**
     * Filled on the first fromJson call that has an absent optional key, then reused. It is
     * volatile, so other threads see the cached constructor. Two first calls at once may each look
     * it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<ConfirmDeliveryRequestParams>? = null

    /**
     * Each name's position here is the index selectName returns, and it must match the when
     * branches in fromJson. Reordering this list without changing those branches would store
     * values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cartId",
            "userId", "fuserId", "deliveryTypeCode", "shipmentDeliveryData", "address",
            "pickupId", "pickupType", "recipientName", "recipientSurname", "recipientPhone",
            "comment", "ip", "userAgent")

    /**
     * Shared by the four required string properties. A JSON null comes back from it as null, which
     * the branches in fromJson turn into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cartId")

    /**
     * Reads and writes the required list, with the item conversion delegated to whatever adapter
     * Moshi has for ShipmentDeliveryDataItem.
     */
    private val listOfShipmentDeliveryDataItemAdapter:
            JsonAdapter<List<ShipmentDeliveryDataItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ShipmentDeliveryDataItem::class.java), emptySet(), "shipmentDeliveryData")

    /**
     * Used for the nine optional strings, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "address")

    /**
     * A required key that is present with a null value fails at once. A required key that is
     * missing fails only after the whole object is read. Optional keys that are missing get their
     * declared defaults.
     */
    override fun fromJson(reader: JsonReader): ConfirmDeliveryRequestParams {
        reader.beginObject()
        // Each cleared bit marks an optional property that was present in the JSON.
        var mask0 = -1
        var cartId: String? = null
        var userId: String? = null
        var fuserId: String? = null
        var deliveryTypeCode: String? = null
        var shipmentDeliveryData: List<ShipmentDeliveryDataItem>? = null
        var address: String? = null
        var pickupId: String? = null
        var pickupType: String? = null
        var recipientName: String? = null
        var recipientSurname: String? = null
        var recipientPhone: String? = null
        var comment: String? = null
        var ip: String? = null
        var userAgent: String? = null
        // If a key appears twice, the later value overwrites the earlier one. For an optional key,
        // the bit stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cartId = stringAdapter.fromJson(reader)
                    if (cartId == null) {
                        throw Util.unexpectedNull("cartId", "cartId", reader)
                    }
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                2 -> {
                    fuserId = stringAdapter.fromJson(reader)
                    if (fuserId == null) {
                        throw Util.unexpectedNull("fuserId", "fuserId", reader)
                    }
                }
                3 -> {
                    deliveryTypeCode = stringAdapter.fromJson(reader)
                    if (deliveryTypeCode == null) {
                        throw Util.unexpectedNull("deliveryTypeCode", "deliveryTypeCode", reader)
                    }
                }
                4 -> {
                    shipmentDeliveryData = listOfShipmentDeliveryDataItemAdapter.fromJson(reader)
                    if (shipmentDeliveryData == null) {
                        throw Util.unexpectedNull("shipmentDeliveryData", "shipmentDeliveryData",
                                reader)
                    }
                }
                // Each optional index i clears bit 1 shl i. For example, index 5 clears 0x20 and
                // index 13 clears 0x2000. Bits 0 to 4 belong to the required properties and are
                // never cleared.
                5 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    pickupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    pickupType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    recipientName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    recipientSurname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    recipientPhone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    ip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    userAgent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means missing required keys are reported only after all keys
        // have been consumed.
        reader.endObject()
        // The constant has bits 5 to 13 cleared and all others set, which is what remains after
        // all nine optional keys are seen. For example, if only address is absent, mask0 is
        // 0xffffc03f, so control takes the else branch.
        if (mask0 == 0xffffc01f.toInt()) {
            // All optional properties were present, so the primary constructor can be used.
            return ConfirmDeliveryRequestParams(
                    cartId = cartId ?: throw Util.missingProperty("cartId", "cartId", reader),
                    userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                    fuserId = fuserId ?: throw Util.missingProperty("fuserId", "fuserId", reader),
                    deliveryTypeCode = deliveryTypeCode ?: throw
                            Util.missingProperty("deliveryTypeCode", "deliveryTypeCode", reader),
                    shipmentDeliveryData = shipmentDeliveryData ?: throw
                            Util.missingProperty("shipmentDeliveryData", "shipmentDeliveryData", reader),
                    address = address,
                    pickupId = pickupId,
                    pickupType = pickupType,
                    recipientName = recipientName,
                    recipientSurname = recipientSurname,
                    recipientPhone = recipientPhone,
                    comment = comment,
                    ip = ip,
                    userAgent = userAgent
            )
        } else {
            // Use the synthetic defaults constructor so that absent properties get their defaults.
            val localConstructor: Constructor<ConfirmDeliveryRequestParams> =
                    this.constructorRef ?: ConfirmDeliveryRequestParams::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, List::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared property order, then the mask and the marker. In the
            // mask, each set bit for positions 5 to 13 tells the constructor to use that
            // property's default instead of the passed null.
            return localConstructor.newInstance(
                    cartId ?: throw Util.missingProperty("cartId", "cartId", reader),
                    userId ?: throw Util.missingProperty("userId", "userId", reader),
                    fuserId ?: throw Util.missingProperty("fuserId", "fuserId", reader),
                    deliveryTypeCode ?: throw
                            Util.missingProperty("deliveryTypeCode", "deliveryTypeCode", reader),
                    shipmentDeliveryData ?: throw
                            Util.missingProperty("shipmentDeliveryData", "shipmentDeliveryData", reader),
                    address,
                    pickupId,
                    pickupType,
                    recipientName,
                    recipientSurname,
                    recipientPhone,
                    comment,
                    ip,
                    userAgent,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property every time, in declaration order. Null optional values go through
     * nullableStringAdapter, so whether their key appears depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: ConfirmDeliveryRequestParams?) {
        // A null top-level value is rejected here. Callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cartId")
        stringAdapter.toJson(writer, value_.cartId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("fuserId")
        stringAdapter.toJson(writer, value_.fuserId)
        writer.name("deliveryTypeCode")
        stringAdapter.toJson(writer, value_.deliveryTypeCode)
        writer.name("shipmentDeliveryData")
        listOfShipmentDeliveryDataItemAdapter.toJson(writer, value_.shipmentDeliveryData)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("pickupId")
        nullableStringAdapter.toJson(writer, value_.pickupId)
        writer.name("pickupType")
        nullableStringAdapter.toJson(writer, value_.pickupType)
        writer.name("recipientName")
        nullableStringAdapter.toJson(writer, value_.recipientName)
        writer.name("recipientSurname")
        nullableStringAdapter.toJson(writer, value_.recipientSurname)
        writer.name("recipientPhone")
        nullableStringAdapter.toJson(writer, value_.recipientPhone)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("ip")
        nullableStringAdapter.toJson(writer, value_.ip)
        writer.name("userAgent")
        nullableStringAdapter.toJson(writer, value_.userAgent)
        writer.endObject()
    }

    /**
     * Identifies the adapter by its target type, for use in Moshi error messages and debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ConfirmDeliveryRequestParams)"
}
