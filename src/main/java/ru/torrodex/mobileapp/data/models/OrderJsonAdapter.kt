/*
 * Converts between the Order JSON object and Order, whose 25 keys map one to one onto constructor
 * parameters. fromJson walks the object once and hands each known key to the adapter for its type:
 * one shared adapter for all String properties, one for all Boolean properties, and one for each
 * nested object or list type. It also clears that key's bit in a mask. If bits 0 to 24 are all
 * cleared it calls the primary constructor; otherwise it passes the mask to a default-arguments
 * constructor found by reflection and cached in constructorRef. toJson emits all 25 keys in the
 * option-list order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Order>() {
    /**
     * The position in this list is both the index selectName returns and the mask bit: key n
     * clears bit 1 shl n, so isAvailableToCancel at index 24 clears 0x1000000. Adding or
     * reordering a key means changing the when branches, the bits, the all-present constant and
     * both constructor argument lists together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "orderId",
        "externalOrderId",
        "creationDate",
        "updateDate",
        "status",
        "payed",
        "canceled",
        "cancelReason",
        "orderType",
        "orderSource",
        "salesChannel",
        "isAvailableToPay",
        "customer",
        "delivery",
        "shippingGroups",
        "payment",
        "orderTotal",
        "returns",
        "webAnalytics",
        "archive",
        "isAvailableCommercialOffer",
        "fiscalTransaction",
        "isOffline",
        "isAvailableToCancel",
    )

    /**
     * Serves all eleven String properties, not only id; the last argument is just the property
     * name passed along with the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * javaObjectType asks for java.lang.Boolean rather than the primitive, so JSON null reads as
     * null; the same adapter serves all seven Boolean properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "payed",
    )

    private val nullableOrderCustomerAdapter: JsonAdapter<OrderCustomer?> = moshi.adapter(
        OrderCustomer::class.java,
        emptySet(),
        "customer",
    )

    private val nullableOrderDeliveryAdapter: JsonAdapter<OrderDelivery?> = moshi.adapter(
        OrderDelivery::class.java,
        emptySet(),
        "delivery",
    )

    /**
     * Types.newParameterizedType keeps OrderShippingGroup as the element type, so each array
     * element is read as an OrderShippingGroup.
     */
    private val nullableListOfOrderShippingGroupAdapter: JsonAdapter<List<OrderShippingGroup>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OrderShippingGroup::class.java),
        emptySet(),
        "shippingGroups",
    )

    private val nullableOrderPaymentAdapter: JsonAdapter<OrderPayment?> = moshi.adapter(
        OrderPayment::class.java,
        emptySet(),
        "payment",
    )

    private val nullableOrderTotalAdapter: JsonAdapter<OrderTotal?> = moshi.adapter(
        OrderTotal::class.java,
        emptySet(),
        "orderTotal",
    )

    /**
     * Same parameterized lookup as for shippingGroups, with Return as the element type.
     */
    private val nullableListOfReturnAdapter: JsonAdapter<List<Return>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Return::class.java),
        emptySet(),
        "returns",
    )

    private val nullableOrderWebAnalyticsRequestAdapter: JsonAdapter<OrderWebAnalyticsRequest?> = moshi.adapter(
        OrderWebAnalyticsRequest::class.java,
        emptySet(),
        "webAnalytics",
    )

    @Volatile
    private var constructorRef: Constructor<Order>? = null

    /**
     * Every local starts as null, so an absent key leaves null here; the mask, not these locals,
     * decides whether the built Order gets null or the declared default.
     */
    override fun fromJson(reader: JsonReader): Order {
        reader.beginObject()
        var id: String? = null
        var orderId: String? = null
        var externalOrderId: String? = null
        var creationDate: String? = null
        var updateDate: String? = null
        var status: String? = null
        var payed: Boolean? = null
        var canceled: Boolean? = null
        var cancelReason: String? = null
        var orderType: String? = null
        var orderSource: String? = null
        var salesChannel: String? = null
        var isAvailableToPay: Boolean? = null
        var customer: OrderCustomer? = null
        var delivery: OrderDelivery? = null
        var shippingGroups: List<OrderShippingGroup>? = null
        var payment: OrderPayment? = null
        var orderTotal: OrderTotal? = null
        var returns: List<Return>? = null
        var webAnalytics: OrderWebAnalyticsRequest? = null
        var archive: Boolean? = null
        var isAvailableCommercialOffer: Boolean? = null
        var fiscalTransaction: String? = null
        var isOffline: Boolean? = null
        var isAvailableToCancel: Boolean? = null
        // Each bit still set marks a property that was absent and must take its default value.
        var mask = -1

        // Keys may arrive in any order. A repeated key overwrites the earlier value and clears a
        // bit that is already clear, so the last occurrence wins.
        while (reader.hasNext()) {
            // An unmatched key yields -1 with the name still unread, so that branch must skip both
            // the name and its value before the next hasNext.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    externalOrderId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    creationDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    updateDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                // A key sent as JSON null still clears its bit, so the property ends up null
                // rather than taking its default.
                6 -> {
                    payed = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    canceled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    cancelReason = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    orderType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    orderSource = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    salesChannel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    isAvailableToPay = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    customer = nullableOrderCustomerAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    delivery = nullableOrderDeliveryAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                // Nested adapters consume the whole sub-object or array, leaving the reader
                // positioned at the next key.
                15 -> {
                    shippingGroups = nullableListOfOrderShippingGroupAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    payment = nullableOrderPaymentAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    orderTotal = nullableOrderTotalAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    returns = nullableListOfReturnAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    webAnalytics = nullableOrderWebAnalyticsRequestAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    archive = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    isAvailableCommercialOffer = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }
                22 -> {
                    fiscalTransaction = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400000.inv()
                }
                23 -> {
                    isOffline = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x800000.inv()
                }
                24 -> {
                    isAvailableToCancel = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x1000000.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        // Consumes the closing brace, so the caller's reader continues after this object.
        reader.endObject()

        // 0x1FFFFFF sets the low 25 bits, one per key, so this matches only when all 25 keys were
        // read. Example: a body with just id and status gives mask = ~0x21, and the other 23 bits
        // stay set, so the reflective path runs and those 23 properties take their defaults.
        if (mask == 0x1FFFFFF.inv()) {
            return Order(
                id,
                orderId,
                externalOrderId,
                creationDate,
                updateDate,
                status,
                payed,
                canceled,
                cancelReason,
                orderType,
                orderSource,
                salesChannel,
                isAvailableToPay,
                customer,
                delivery,
                shippingGroups,
                payment,
                orderTotal,
                returns,
                webAnalytics,
                archive,
                isAvailableCommercialOffer,
                fiscalTransaction,
                isOffline,
                isAvailableToCancel,
            )
        }

        // The parameter types list the 25 properties in constructor order, then Int for the mask
        // and the marker class. Both List entries match the raw List class because generic types
        // are erased. The Boolean entries use the boxed class to match nullable Boolean
        // parameters. Any mismatch throws NoSuchMethodException on the first body that lacks a
        // key.
        val localConstructor = constructorRef ?: Order::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            OrderCustomer::class.java,
            OrderDelivery::class.java,
            List::class.java,
            OrderPayment::class.java,
            OrderTotal::class.java,
            List::class.java,
            OrderWebAnalyticsRequest::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Set bits in mask tell the constructor which parameters to replace with their declared
        // defaults, and the trailing null fills the marker parameter. The argument order must
        // mirror the type list above.
        return localConstructor.newInstance(
            id,
            orderId,
            externalOrderId,
            creationDate,
            updateDate,
            status,
            payed,
            canceled,
            cancelReason,
            orderType,
            orderSource,
            salesChannel,
            isAvailableToPay,
            customer,
            delivery,
            shippingGroups,
            payment,
            orderTotal,
            returns,
            webAnalytics,
            archive,
            isAvailableCommercialOffer,
            fiscalTransaction,
            isOffline,
            isAvailableToCancel,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        order: Order?,
    ) {
        // Null is refused rather than written; wrap with nullSafe() to accept it.
        if (order == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; JsonWriter drops a name whose value is
        // null unless serializeNulls is enabled on it.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, order.id)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, order.orderId)
        writer.name("externalOrderId")
        nullableStringAdapter.toJson(writer, order.externalOrderId)
        writer.name("creationDate")
        nullableStringAdapter.toJson(writer, order.creationDate)
        writer.name("updateDate")
        nullableStringAdapter.toJson(writer, order.updateDate)
        writer.name("status")
        nullableStringAdapter.toJson(writer, order.status)
        writer.name("payed")
        nullableBooleanAdapter.toJson(writer, order.payed)
        writer.name("canceled")
        nullableBooleanAdapter.toJson(writer, order.canceled)
        writer.name("cancelReason")
        nullableStringAdapter.toJson(writer, order.cancelReason)
        writer.name("orderType")
        nullableStringAdapter.toJson(writer, order.orderType)
        writer.name("orderSource")
        nullableStringAdapter.toJson(writer, order.orderSource)
        writer.name("salesChannel")
        nullableStringAdapter.toJson(writer, order.salesChannel)
        writer.name("isAvailableToPay")
        nullableBooleanAdapter.toJson(writer, order.isAvailableToPay)
        writer.name("customer")
        nullableOrderCustomerAdapter.toJson(writer, order.customer)
        writer.name("delivery")
        nullableOrderDeliveryAdapter.toJson(writer, order.delivery)
        writer.name("shippingGroups")
        nullableListOfOrderShippingGroupAdapter.toJson(writer, order.shippingGroups)
        writer.name("payment")
        nullableOrderPaymentAdapter.toJson(writer, order.payment)
        writer.name("orderTotal")
        nullableOrderTotalAdapter.toJson(writer, order.orderTotal)
        writer.name("returns")
        nullableListOfReturnAdapter.toJson(writer, order.returns)
        writer.name("webAnalytics")
        nullableOrderWebAnalyticsRequestAdapter.toJson(writer, order.webAnalytics)
        writer.name("archive")
        nullableBooleanAdapter.toJson(writer, order.archive)
        writer.name("isAvailableCommercialOffer")
        nullableBooleanAdapter.toJson(writer, order.isAvailableCommercialOffer)
        writer.name("fiscalTransaction")
        nullableStringAdapter.toJson(writer, order.fiscalTransaction)
        writer.name("isOffline")
        nullableBooleanAdapter.toJson(writer, order.isOffline)
        writer.name("isAvailableToCancel")
        nullableBooleanAdapter.toJson(writer, order.isAvailableToCancel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Order)"
}
