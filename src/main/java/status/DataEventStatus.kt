/*
 * Each check compares the event's status with a single Status constant, so at most one of the four
 * is true for an event. A server price with only priceValue set, say 1990, becomes 1990 with
 * isRanged false, oldPrice 0, discount 0 and an empty currency.
 */
package status

import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.Price

/**
 * Status checks on a DataEvent, for Java and Kotlin callers alike. A null event matches none of
 * them.
 */
object DataEventStatus {
    @JvmStatic
    fun isSuccess(event: DataEvent<*>?): Boolean = event?.status == DataEvent.Status.SUCCESS

    @JvmStatic
    fun isError(event: DataEvent<*>?): Boolean = event?.status == DataEvent.Status.ERROR

    @JvmStatic
    fun isLoading(event: DataEvent<*>?): Boolean = event?.status == DataEvent.Status.LOADING

    @JvmStatic
    fun isEmpty(event: DataEvent<*>?): Boolean = event?.status == DataEvent.Status.EMPTY

    /** The server's price as the domain price; absent values take the domain defaults. */
    @JvmStatic
    fun toDomainPrice(price: ru.torrodex.mobileapp.data.models.Price): Price = Price(
        isRanged = price.isMultiplePrices ?: false,
        price = price.priceValue ?: 0F,
        oldPrice = price.oldPriceValue ?: 0F,
        discountPercent = price.discountPercentValue ?: 0,
        currency = price.currency ?: ""
    )
}

/**
 * Lets Kotlin call sites write event.isSuccess(). It delegates to the same check, so the two forms
 * always agree.
 */
fun DataEvent<*>.isSuccess(): Boolean = DataEventStatus.isSuccess(this)
