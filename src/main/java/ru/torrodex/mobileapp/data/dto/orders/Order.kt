/*
 * Order maps one order's JSON into a Moshi-bound data object. Every field is nullable and defaults
 * to null, so a key absent from the payload leaves its field null. Nested blocks (customer,
 * delivery, shipping groups, payment, totals, returns) are parsed into their own types. Two
 * derived getters turn the raw creation date and status code into display text.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json
import java.text.SimpleDateFormat
import java.util.Date
import ru.torrodex.mobileapp.data.dto.payments.OrderTotal
import ru.torrodex.mobileapp.utils.CustomDateTime

data class Order constructor(
    // ---------- Ключевые поля заказа ----------
    @Json(name = "id") val id: String? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "externalOrderId") val externalOrderId: String? = null,
    @Json(name = "creationDate") @CustomDateTime val creationDate: Date? = null,
    @Json(name = "updateDate") val updateDate: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "payed") val payed: Boolean? = null,
    @Json(name = "canceled") val canceled: Boolean? = null,
    @Json(name = "cancelReason") val cancelReason: String? = null,
    @Json(name = "orderType") val orderType: String? = null,
    @Json(name = "orderSource") val orderSource: String? = null,
    @Json(name = "salesChannel") val salesChannel: String? = null,
    @Json(name = "isAvailableToPay") val isAvailableToPay: Boolean? = null,

    // ---------- Покупатель ----------
    @Json(name = "customer") val customer: OrderCustomer? = null,

    // ---------- Доставка ----------
    @Json(name = "delivery") val delivery: OrderDelivery? = null,

    // ---------- Группы отправки ----------
    @Json(name = "shippingGroups") val shippingGroups: List<OrderShippingGroup>? = null,

    // ---------- Оплата ----------
    @Json(name = "payment") val payment: OrderPayment? = null,

    // ---------- Итоги ----------
    @Json(name = "orderTotal") val orderTotal: OrderTotal? = null,

    // ---------- Возвраты и дополнительные данные ----------
    @Json(name = "returns") val returns: List<Return>? = null,
    @Json(name = "fiscalTransaction") val fiscalTransaction: String? = null,
    @Json(name = "isOffline") val isOffline: Boolean? = null,
    @Json(name = "isAvailableToCancel") val isAvailableToCancel: Boolean? = null
) {
    // ---------- Вычисляемые свойства ----------
    val creationDateFormatted: String
        get() = runCatching { SimpleDateFormat("dd.MM.yyyy").format(creationDate) }.getOrDefault("")

    /**
     * Lookups need an exact match, including case and spaces: "IN_TRANSIT" maps to "В пути", but
     * "in_transit" finds nothing. Each Order instance builds its own copy of this map.
     */
    private val statusTranslations = mapOf(
        "CREATED" to "Создан",
        "VALIDATED" to "Подтвержден",
        "WAITING FOR PAYMENT" to "К оплате",
        "PAYED" to "Оплачен",
        "IN PREPARATION " to "В сборке",
        "COLLECTED" to "Скомплектован (на складе или в магазине)",
        "WAITING AT THE STORE" to "Ждет в магазине",
        "AT_CARRIER_TERMINAL" to "Получен на терминале курьерской службы",
        "IN_TRANSIT" to "В пути",
        "ON_DELIVERY" to "У курьера",
        "DELIVERED" to "Получен",
        "READY TO PICKUP" to "Доступен в пункте выдачи",
        "CANCELED" to "Отменен",
        "RETURN_PROCESS" to "К возврату",
        "RETURNED" to "Возвращен"
    )


    /**
     * An unknown code such as "ARCHIVED" is returned unchanged. A null status finds no key, so the
     * getter returns null.
     */
    val statusLocalized: String?
        get() = statusTranslations[status] ?: status

}
