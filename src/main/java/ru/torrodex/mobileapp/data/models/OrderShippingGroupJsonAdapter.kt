/*
 * Converts OrderShippingGroup objects to and from JSON objects with Moshi, for 31 properties under
 * fixed key names. Reading matches each key against a prebuilt options table, decodes the value
 * with one of the per-type delegate adapters fetched from Moshi at construction, and records in a
 * bit mask which keys were seen. When every key appeared, the data class constructor is called
 * directly. Otherwise the Kotlin synthetic defaults constructor is looked up once by reflection,
 * cached, and given the mask so that absent properties take their declared defaults. Writing emits
 * all 31 keys in the same order through the same delegates.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * The moshi instance is used only while the fields below are initialised and is not kept. Any
 * nested type Moshi cannot adapt therefore makes this constructor throw, rather than the first
 * read.
 */
class OrderShippingGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderShippingGroup>() {
    /**
     * Position in this list is the index that selectName returns, and fromJson's when branches and
     * mask bits follow it: index n clears bit 1 shl n. Inserting or reordering a name means
     * renumbering the branches and bits together. The maximum of 31 entries fits one Int mask with
     * the top bit to spare.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "shipmentId",
            "shipmentExternalId",
            "shipmentType",
            "sapOrderId",
            "shipmentStatus",
            "shipmentStatusTitle",
            "shipmentStatusTwist",
            "shipmentStatusSAP",
            "stockCenterId",
            "stockCenterType",
            "deliveryMethod",
            "deliveryCompany",
            "deliveryDate",
            "deliverySlot",
            "address",
            "weight",
            "orderPrice",
            "deliveryPrice",
            "trackingNumber",
            "trackingUrl",
            "numberOfParcels",
            "payment",
            "products",
            "lockInfo",
            "shipmentTotal",
            "statusHistory",
            "returns",
            "isAvailableToCancel",
            "comments",
            "lastUpdateUid",
            "lastUpdateStatusUid",
        )

    /**
     * One instance serves all 18 String-typed properties for both reading and writing. The label
     * shipmentId names just the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "shipmentId",
        )

    private val nullableDeliveryAddressAdapter: JsonAdapter<DeliveryAddress?> =
        moshi.adapter(
            DeliveryAddress::class.java,
            emptySet(),
            "address",
        )

    /**
     * Shared by weight, orderPrice and deliveryPrice. javaObjectType requests the boxed
     * java.lang.Float rather than the primitive, matching the nullable Float? properties so that a
     * JSON null can be returned.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "weight",
        )

    /**
     * Boxed Int for the same reason as the Float adapter, since numberOfParcels is Int?.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "numberOfParcels",
        )

    private val nullableShipmentPaymentAdapter: JsonAdapter<ShipmentPayment?> =
        moshi.adapter(
            ShipmentPayment::class.java,
            emptySet(),
            "payment",
        )

    /**
     * Types.newParameterizedType keeps CartItem as the element type, so each list item is decoded
     * as a CartItem. The reflective constructor lookup in fromJson sees only the erased List.
     */
    private val nullableListOfCartItemAdapter: JsonAdapter<List<CartItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CartItem::class.java),
            emptySet(),
            "products",
        )

    private val nullableOrderLockInfoAdapter: JsonAdapter<OrderLockInfo?> =
        moshi.adapter(
            OrderLockInfo::class.java,
            emptySet(),
            "lockInfo",
        )

    private val nullableOrderTotalAdapter: JsonAdapter<OrderTotal?> =
        moshi.adapter(
            OrderTotal::class.java,
            emptySet(),
            "shipmentTotal",
        )

    private val nullableListOfShipmentStatusItemAdapter: JsonAdapter<List<ShipmentStatusItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ShipmentStatusItem::class.java),
            emptySet(),
            "statusHistory",
        )

    private val nullableListOfReturnAdapter: JsonAdapter<List<Return>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Return::class.java),
            emptySet(),
            "returns",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isAvailableToCancel",
        )

    private val nullableListOfOrderShippingGroupCommentAdapter: JsonAdapter<List<OrderShippingGroupComment>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrderShippingGroupComment::class.java),
            emptySet(),
            "comments",
        )

    @Volatile
    private var constructorRef: Constructor<OrderShippingGroup>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OrderShippingGroup)"

    /**
     * Every property is nullable, so no key is required. An empty object {} ends with mask0 still
     * -1 and yields an instance built entirely from constructor defaults. Input that is not an
     * object, JSON null included, makes beginObject throw.
     */
    override fun fromJson(reader: JsonReader): OrderShippingGroup {
        // A local stays null when its key is absent. The mask, not the null, decides whether the
        // constructor default replaces it.
        var shipmentId: String? = null
        var shipmentExternalId: String? = null
        var shipmentType: String? = null
        var sapOrderId: String? = null
        var shipmentStatus: String? = null
        var shipmentStatusTitle: String? = null
        var shipmentStatusTwist: String? = null
        var shipmentStatusSAP: String? = null
        var stockCenterId: String? = null
        var stockCenterType: String? = null
        var deliveryMethod: String? = null
        var deliveryCompany: String? = null
        var deliveryDate: String? = null
        var deliverySlot: String? = null
        var address: DeliveryAddress? = null
        var weight: Float? = null
        var orderPrice: Float? = null
        var deliveryPrice: Float? = null
        var trackingNumber: String? = null
        var trackingUrl: String? = null
        var numberOfParcels: Int? = null
        var payment: ShipmentPayment? = null
        var products: List<CartItem>? = null
        var lockInfo: OrderLockInfo? = null
        var shipmentTotal: OrderTotal? = null
        var statusHistory: List<ShipmentStatusItem>? = null
        var returns: List<Return>? = null
        var isAvailableToCancel: Boolean? = null
        var comments: List<OrderShippingGroupComment>? = null
        var lastUpdateUid: String? = null
        var lastUpdateStatusUid: String? = null
        // All 32 bits start set, and bit n stands for options index n. That bit is cleared once
        // the key is read, whatever value it held, so an explicit JSON null still counts as
        // present and overrides the default. The top bit is never cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the options index of the next name, or -1 for a name outside the
            // 31. A key seen twice is decoded twice and the later value wins, with the bit simply
            // cleared again.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with its name; otherwise the reader would still
                    // sit on that value when the next selectName runs.
                    reader.skipValue()
                }
                // shipmentId
                0 -> {
                    shipmentId = nullableStringAdapter.fromJson(reader)
                    // Each branch stores its decoded value and clears only its own bit. Here -1
                    // and 0x00000001.inv() gives 0xFFFFFFFE.
                    mask0 = mask0 and 0x00000001.inv()
                }
                // shipmentExternalId
                1 -> {
                    shipmentExternalId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                // shipmentType
                2 -> {
                    shipmentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                // sapOrderId
                3 -> {
                    sapOrderId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                // shipmentStatus
                4 -> {
                    shipmentStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                // shipmentStatusTitle
                5 -> {
                    shipmentStatusTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                // shipmentStatusTwist
                6 -> {
                    shipmentStatusTwist = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                // shipmentStatusSAP
                7 -> {
                    shipmentStatusSAP = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                // stockCenterId
                8 -> {
                    stockCenterId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                // stockCenterType
                9 -> {
                    stockCenterType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                // deliveryMethod
                10 -> {
                    deliveryMethod = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                // deliveryCompany
                11 -> {
                    deliveryCompany = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                // deliveryDate
                12 -> {
                    deliveryDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                // deliverySlot
                13 -> {
                    deliverySlot = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                // address
                14 -> {
                    address = nullableDeliveryAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                // weight
                15 -> {
                    weight = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                // orderPrice
                16 -> {
                    orderPrice = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                // deliveryPrice
                17 -> {
                    deliveryPrice = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                // trackingNumber
                18 -> {
                    trackingNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                // trackingUrl
                19 -> {
                    trackingUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                // numberOfParcels
                20 -> {
                    numberOfParcels = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                // payment
                21 -> {
                    payment = nullableShipmentPaymentAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                // products
                22 -> {
                    products = nullableListOfCartItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                // lockInfo
                23 -> {
                    lockInfo = nullableOrderLockInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                // shipmentTotal
                24 -> {
                    shipmentTotal = nullableOrderTotalAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
                // statusHistory
                25 -> {
                    statusHistory = nullableListOfShipmentStatusItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
                // returns
                26 -> {
                    returns = nullableListOfReturnAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }
                // isAvailableToCancel
                27 -> {
                    isAvailableToCancel = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }
                // comments
                28 -> {
                    comments = nullableListOfOrderShippingGroupCommentAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                // lastUpdateUid
                29 -> {
                    lastUpdateUid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                // lastUpdateStatusUid
                30 -> {
                    lastUpdateStatusUid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
            }
        }
        // Consumes the closing brace, so an enclosing adapter resumes right after this object.
        reader.endObject()

        // 0x80000000 is a Long literal, and toInt() gives Int.MIN_VALUE, the mask with only the
        // untouched top bit left. That value is reached only when all 31 keys were read. For
        // example, input holding only shipmentId and address clears bits 0 and 14, giving
        // 0xFFFFBFFE, so the reflective branch runs.
        return if (mask0 == 0x80000000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            OrderShippingGroup(
                shipmentId = shipmentId,
                shipmentExternalId = shipmentExternalId,
                shipmentType = shipmentType,
                sapOrderId = sapOrderId,
                shipmentStatus = shipmentStatus,
                shipmentStatusTitle = shipmentStatusTitle,
                shipmentStatusTwist = shipmentStatusTwist,
                shipmentStatusSAP = shipmentStatusSAP,
                stockCenterId = stockCenterId,
                stockCenterType = stockCenterType,
                deliveryMethod = deliveryMethod,
                deliveryCompany = deliveryCompany,
                deliveryDate = deliveryDate,
                deliverySlot = deliverySlot,
                address = address,
                weight = weight,
                orderPrice = orderPrice,
                deliveryPrice = deliveryPrice,
                trackingNumber = trackingNumber,
                trackingUrl = trackingUrl,
                numberOfParcels = numberOfParcels,
                payment = payment,
                products = products,
                lockInfo = lockInfo,
                shipmentTotal = shipmentTotal,
                statusHistory = statusHistory,
                returns = returns,
                isAvailableToCancel = isAvailableToCancel,
                comments = comments,
                lastUpdateUid = lastUpdateUid,
                lastUpdateStatusUid = lastUpdateStatusUid,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                constructorRef ?: OrderShippingGroup::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    DeliveryAddress::class.java,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    ShipmentPayment::class.java,
                    List::class.java,
                    OrderLockInfo::class.java,
                    OrderTotal::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The defaults constructor takes the 31 properties in declaration order, then the Int
            // mask, then a DefaultConstructorMarker slot passed as null. A set mask bit makes it
            // ignore the passed value and use that property's default. The argument order must
            // match both the type list looked up above and OrderShippingGroup's own parameters, so
            // a change to the data class must be mirrored in both lists. Reflection wraps anything
            // the constructor throws in InvocationTargetException.
            val result = localConstructor.newInstance(
                shipmentId,
                shipmentExternalId,
                shipmentType,
                sapOrderId,
                shipmentStatus,
                shipmentStatusTitle,
                shipmentStatusTwist,
                shipmentStatusSAP,
                stockCenterId,
                stockCenterType,
                deliveryMethod,
                deliveryCompany,
                deliveryDate,
                deliverySlot,
                address,
                weight,
                orderPrice,
                deliveryPrice,
                trackingNumber,
                trackingUrl,
                numberOfParcels,
                payment,
                products,
                lockInfo,
                shipmentTotal,
                statusHistory,
                returns,
                isAvailableToCancel,
                comments,
                lastUpdateUid,
                lastUpdateStatusUid,
                mask0,
                null,
            )
            result
        }
    }

    /**
     * Writes every property in the same order as options, including null ones. Whether a null
     * value actually appears as key: null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: OrderShippingGroup?) {
        // A null top-level value is rejected. A caller that needs null must wrap this adapter with
        // nullSafe(), which writes JSON null without calling here.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys here are string literals, separate from the options table used for reading, so
        // renaming a JSON key means editing both places.
        writer.beginObject()
        writer.name("shipmentId")
        nullableStringAdapter.toJson(
            writer,
            value.shipmentId,
        )
        writer.name("shipmentExternalId")
        nullableStringAdapter.toJson(
            writer,
            value.shipmentExternalId,
        )
        writer.name("shipmentType")
        nullableStringAdapter.toJson(
            writer,
            value.shipmentType,
        )
        writer.name("sapOrderId")
        nullableStringAdapter.toJson(
            writer,
            value.sapOrderId,
        )
        writer.name("shipmentStatus")
        nullableStringAdapter.toJson(
            writer,
            value.shipmentStatus,
        )
        writer.name("shipmentStatusTitle")
        nullableStringAdapter.toJson(
            writer,
            value.shipmentStatusTitle,
        )
        writer.name("shipmentStatusTwist")
        nullableStringAdapter.toJson(
            writer,
            value.shipmentStatusTwist,
        )
        writer.name("shipmentStatusSAP")
        nullableStringAdapter.toJson(
            writer,
            value.shipmentStatusSAP,
        )
        writer.name("stockCenterId")
        nullableStringAdapter.toJson(
            writer,
            value.stockCenterId,
        )
        writer.name("stockCenterType")
        nullableStringAdapter.toJson(
            writer,
            value.stockCenterType,
        )
        writer.name("deliveryMethod")
        nullableStringAdapter.toJson(
            writer,
            value.deliveryMethod,
        )
        writer.name("deliveryCompany")
        nullableStringAdapter.toJson(
            writer,
            value.deliveryCompany,
        )
        writer.name("deliveryDate")
        nullableStringAdapter.toJson(
            writer,
            value.deliveryDate,
        )
        writer.name("deliverySlot")
        nullableStringAdapter.toJson(
            writer,
            value.deliverySlot,
        )
        writer.name("address")
        nullableDeliveryAddressAdapter.toJson(
            writer,
            value.address,
        )
        writer.name("weight")
        nullableFloatAdapter.toJson(
            writer,
            value.weight,
        )
        writer.name("orderPrice")
        nullableFloatAdapter.toJson(
            writer,
            value.orderPrice,
        )
        writer.name("deliveryPrice")
        nullableFloatAdapter.toJson(
            writer,
            value.deliveryPrice,
        )
        writer.name("trackingNumber")
        nullableStringAdapter.toJson(
            writer,
            value.trackingNumber,
        )
        writer.name("trackingUrl")
        nullableStringAdapter.toJson(
            writer,
            value.trackingUrl,
        )
        writer.name("numberOfParcels")
        nullableIntAdapter.toJson(
            writer,
            value.numberOfParcels,
        )
        writer.name("payment")
        nullableShipmentPaymentAdapter.toJson(
            writer,
            value.payment,
        )
        writer.name("products")
        // An empty list is written as [] and read back as an empty list, distinct from a null
        // products value, because fromJson keeps whatever the delegate returns.
        nullableListOfCartItemAdapter.toJson(
            writer,
            value.products,
        )
        writer.name("lockInfo")
        nullableOrderLockInfoAdapter.toJson(
            writer,
            value.lockInfo,
        )
        writer.name("shipmentTotal")
        nullableOrderTotalAdapter.toJson(
            writer,
            value.shipmentTotal,
        )
        writer.name("statusHistory")
        nullableListOfShipmentStatusItemAdapter.toJson(
            writer,
            value.statusHistory,
        )
        writer.name("returns")
        nullableListOfReturnAdapter.toJson(
            writer,
            value.returns,
        )
        writer.name("isAvailableToCancel")
        nullableBooleanAdapter.toJson(
            writer,
            value.isAvailableToCancel,
        )
        writer.name("comments")
        nullableListOfOrderShippingGroupCommentAdapter.toJson(
            writer,
            value.comments,
        )
        writer.name("lastUpdateUid")
        nullableStringAdapter.toJson(
            writer,
            value.lastUpdateUid,
        )
        writer.name("lastUpdateStatusUid")
        nullableStringAdapter.toJson(
            writer,
            value.lastUpdateStatusUid,
        )
        // Each name above is followed by exactly one delegate-written value, keeping names and
        // values paired before the object is closed.
        writer.endObject()
    }
}
