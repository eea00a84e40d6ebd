/*
 * Normalises server dates to dd.MM.yyyy for the order screens; both order helpers pass their field
 * through formatServerDate, which tries each pattern in turn.
 */
package app.utils

import ru.torrodex.mobileapp.domain.models.order.Order
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

private val serverDateFormats = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

/**
 * A server date ("2021-03-01T12:30:00", "2021-03-01", with or without a zone or fraction after the
 * seconds) as "01.03.2021"; text that is no such date is returned as it came, null as "".
 */
fun formatServerDate(date: String?): String {
    if (date.isNullOrBlank()) return ""
    for (pattern in serverDateFormats) {
        try {
            // The input is cut to the pattern's length without its quotes (19, then 10
            // characters), dropping any zone or fraction; strict parsing makes "2021-02-30" throw
            // instead of rolling into March.
            val parsed = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
                .parse(date.take(pattern.replace("'", "").length)) ?: continue
            return SimpleDateFormat("dd.MM.yyyy", Locale.US).format(parsed)
        } catch (e: ParseException) {
            // tries the next pattern
        }
    }
    // Text neither pattern accepts is shown unchanged rather than blanked.
    return date
}

/** The order's creation date, as the order rows and the order details show it. */
fun formatDate(order: Order): String = formatServerDate(order.creationDate)

/** The expected delivery date of a parcel, "" when it has none. */
fun deliveryDateText(group: OrderShippingGroup): String =
    group.deliveryDate?.let { if (it.isBlank()) "" else "Дата доставки: ${formatServerDate(it)}" } ?: ""
