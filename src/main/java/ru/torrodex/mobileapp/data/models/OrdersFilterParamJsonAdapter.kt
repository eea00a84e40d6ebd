/*
 * Converts OrdersFilterParam to and from JSON objects through Moshi. Each property value is handed
 * to a per-type adapter that is obtained once from the Moshi instance when this adapter is built.
 * Reading matches incoming names against a fixed option table, keeps the values in locals and
 * records in a bit mask which of the 26 properties appeared. When all of them appeared, the
 * primary constructor is called directly; otherwise a reflective defaults constructor receives the
 * mask so that absent properties take their declared defaults, and that constructor is looked up
 * once and then cached. Writing emits every property in the same fixed order, and the option table
 * order, the branch indices and the mask bits must stay aligned.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One instance can be reused for any number of reads and writes, because its only mutable state is
 * the cached constructor.
 */
class OrdersFilterParamJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrdersFilterParam>() {
    @Volatile
    private var constructorRef: Constructor<OrdersFilterParam>? = null

    /**
     * selectName returns a name's position in this list, so userId is 0 and shipmentId is 25, and
     * names that are not listed yield -1. Adding or reordering a name means changing the matching
     * branch, its mask bit, the constructor parameter types and the newInstance arguments
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userId",
            "customerId",
            "customerCardNumber",
            "customerName",
            "customerLastName",
            "customerPhone",
            "customerEmail",
            "customerCompanyName",
            "customerCompanyINN",
            "customerCompanyKPP",
            "recipientName",
            "recipientPhone",
            "channel",
            "source",
            "paymentType",
            "transactionOnePayPaymentId",
            "deliveryType",
            "deliveryPickupType",
            "deliveryCompany",
            "stockCenterId",
            "trackNumber",
            "relayPointId",
            "orderId",
            "isWithIssue",
            "offerArticle",
            "shipmentId"
        )
    /**
     * This one String? adapter serves every string property; the last argument names the first
     * property it is requested for.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "userId"
    )
    private val nullablePaymentTypeAdapter: JsonAdapter<OrdersFilterParam.PaymentType?> = moshi.adapter(
        OrdersFilterParam.PaymentType::class.java,
        emptySet(), "paymentType"
    )
    /**
     * javaObjectType requests the boxed Integer, whose standard adapter accepts JSON null and
     * returns a null Int? instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "transactionOnePayPaymentId"
    )
    private val nullableDeliveryTypeAdapter: JsonAdapter<OrdersFilterParam.DeliveryType?> = moshi.adapter(
        OrdersFilterParam.DeliveryType::class.java,
        emptySet(), "deliveryType"
    )
    private val nullableDeliveryPickupTypeAdapter: JsonAdapter<OrdersFilterParam.DeliveryPickupType?> =
        moshi.adapter(
            OrdersFilterParam.DeliveryPickupType::class.java,
            emptySet(), "deliveryPickupType"
        )
    /**
     * The boxed Boolean type lets isWithIssue be read as null, in the same way as the Int? adapter
     * above.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isWithIssue"
    )

    /**
     * Properties may arrive in any order. A repeated name overwrites the earlier value and clears
     * the same bit again. An explicit JSON null still clears its bit, so null replaces the default
     * instead of falling back to it.
     */
    override fun fromJson(reader: JsonReader): OrdersFilterParam {
        // Each bit still set marks a property absent from the JSON, so its default is used.
        var mask0 = -1
        var userId: String? = null
        var customerId: String? = null
        var customerCardNumber: String? = null
        var customerName: String? = null
        var customerLastName: String? = null
        var customerPhone: String? = null
        var customerEmail: String? = null
        var customerCompanyName: String? = null
        var customerCompanyINN: String? = null
        var customerCompanyKPP: String? = null
        var recipientName: String? = null
        var recipientPhone: String? = null
        var channel: String? = null
        var source: String? = null
        var paymentType: OrdersFilterParam.PaymentType? = null
        var transactionOnePayPaymentId: Int? = null
        var deliveryType: OrdersFilterParam.DeliveryType? = null
        var deliveryPickupType: OrdersFilterParam.DeliveryPickupType? = null
        var deliveryCompany: String? = null
        var stockCenterId: String? = null
        var trackNumber: String? = null
        var relayPointId: String? = null
        var orderId: String? = null
        var isWithIssue: Boolean? = null
        var offerArticle: String? = null
        var shipmentId: String? = null
        // beginObject fails unless the next token opens an object, so a bare JSON null or an array
        // cannot be read here.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    // Option index i clears bit i: 0xfffffffe clears bit 0, and so on up to
                    // 0xfdffffff, which clears bit 25 for shipmentId.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    customerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    customerCardNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    customerName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    customerLastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    customerPhone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    customerEmail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    customerCompanyName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    customerCompanyINN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    customerCompanyKPP = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    recipientName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    recipientPhone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    paymentType = nullablePaymentTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    transactionOnePayPaymentId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    deliveryType = nullableDeliveryTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    deliveryPickupType = nullableDeliveryPickupTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    deliveryCompany = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    stockCenterId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    trackNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    relayPointId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    isWithIssue = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    offerArticle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    shipmentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched name, and skipValue discards its whole value,
                    // including nested arrays or objects, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // This is reached only after hasNext reports no more names, and it consumes the closing
        // brace of the object.
        reader.endObject()
        // Once all 26 bits are cleared, only the unused top 6 bits remain, which gives 0xfc000000.
        // For example, JSON containing every name except shipmentId leaves mask0 at 0xfe000000, so
        // this check fails and the defaults constructor is used.
        if (mask0 == 0xfc000000.toInt()) {
            // Every value came from the JSON, so the constructor runs directly without reflection.
            return OrdersFilterParam(
                userId = userId,
                customerId = customerId,
                customerCardNumber = customerCardNumber,
                customerName = customerName,
                customerLastName = customerLastName,
                customerPhone = customerPhone,
                customerEmail = customerEmail,
                customerCompanyName = customerCompanyName,
                customerCompanyINN = customerCompanyINN,
                customerCompanyKPP = customerCompanyKPP,
                recipientName = recipientName,
                recipientPhone = recipientPhone,
                channel = channel,
                source = source,
                paymentType = paymentType,
                transactionOnePayPaymentId = transactionOnePayPaymentId,
                deliveryType = deliveryType,
                deliveryPickupType = deliveryPickupType,
                deliveryCompany = deliveryCompany,
                stockCenterId = stockCenterId,
                trackNumber = trackNumber,
                relayPointId = relayPointId,
                orderId = orderId,
                isWithIssue = isWithIssue,
                offerArticle = offerArticle,
                shipmentId = shipmentId
            )
        }
        // Some properties were missing: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<OrdersFilterParam> = this.constructorRef
            ?: OrdersFilterParam::class.java.getDeclaredConstructor(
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
                OrdersFilterParam.PaymentType::class.java,
                Int::class.javaObjectType,
                OrdersFilterParam.DeliveryType::class.java,
                OrdersFilterParam.DeliveryPickupType::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the declared property order, then the mask and a null for the
        // marker parameter. For each bit that is still set, the constructor ignores the value
        // passed and computes that property's default.
        return localConstructor.newInstance(
            userId,
            customerId,
            customerCardNumber,
            customerName,
            customerLastName,
            customerPhone,
            customerEmail,
            customerCompanyName,
            customerCompanyINN,
            customerCompanyKPP,
            recipientName,
            recipientPhone,
            channel,
            source,
            paymentType,
            transactionOnePayPaymentId,
            deliveryType,
            deliveryPickupType,
            deliveryCompany,
            stockCenterId,
            trackNumber,
            relayPointId,
            orderId,
            isWithIssue,
            offerArticle,
            shipmentId,
            mask0,
            null
        )
    }

    /**
     * Writes every property name in option order, even when the value is null; the writer's
     * serializeNulls setting decides whether those null pairs appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: OrdersFilterParam?) {
        if (value == null) {
            // A null top-level value is rejected here; wrapping this adapter with nullSafe() makes
            // it write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("customerId")
        nullableStringAdapter.toJson(writer, value.customerId)
        writer.name("customerCardNumber")
        nullableStringAdapter.toJson(writer, value.customerCardNumber)
        writer.name("customerName")
        nullableStringAdapter.toJson(writer, value.customerName)
        writer.name("customerLastName")
        nullableStringAdapter.toJson(writer, value.customerLastName)
        writer.name("customerPhone")
        nullableStringAdapter.toJson(writer, value.customerPhone)
        writer.name("customerEmail")
        nullableStringAdapter.toJson(writer, value.customerEmail)
        writer.name("customerCompanyName")
        nullableStringAdapter.toJson(writer, value.customerCompanyName)
        writer.name("customerCompanyINN")
        nullableStringAdapter.toJson(writer, value.customerCompanyINN)
        writer.name("customerCompanyKPP")
        nullableStringAdapter.toJson(writer, value.customerCompanyKPP)
        writer.name("recipientName")
        nullableStringAdapter.toJson(writer, value.recipientName)
        writer.name("recipientPhone")
        nullableStringAdapter.toJson(writer, value.recipientPhone)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value.channel)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("paymentType")
        nullablePaymentTypeAdapter.toJson(writer, value.paymentType)
        writer.name("transactionOnePayPaymentId")
        nullableIntAdapter.toJson(writer, value.transactionOnePayPaymentId)
        writer.name("deliveryType")
        nullableDeliveryTypeAdapter.toJson(writer, value.deliveryType)
        writer.name("deliveryPickupType")
        nullableDeliveryPickupTypeAdapter.toJson(writer, value.deliveryPickupType)
        writer.name("deliveryCompany")
        nullableStringAdapter.toJson(writer, value.deliveryCompany)
        writer.name("stockCenterId")
        nullableStringAdapter.toJson(writer, value.stockCenterId)
        writer.name("trackNumber")
        nullableStringAdapter.toJson(writer, value.trackNumber)
        writer.name("relayPointId")
        nullableStringAdapter.toJson(writer, value.relayPointId)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("isWithIssue")
        nullableBooleanAdapter.toJson(writer, value.isWithIssue)
        writer.name("offerArticle")
        nullableStringAdapter.toJson(writer, value.offerArticle)
        writer.name("shipmentId")
        nullableStringAdapter.toJson(writer, value.shipmentId)
        writer.endObject()
    }

    /**
     * Labels the adapter when it is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrdersFilterParam)"
}
