/*
 * Maps a Result to a DataEvent through checks in a fixed order, each of which returns at once;
 * only SUCCESS keeps the value. @file:JvmName gives Java the class name DataEventResults for this
 * function.
 */
@file:JvmName("DataEventResults")

package tracing

import app.ui.common.Emptiable
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import ru.torrodex.dataevent.core.DataEvent

/**
 * Turns a call's Result into the event the screens observe. Checks run in order: an exception
 * gives ERROR, an empty Emptiable or Collection gives EMPTY, then an empty items property gives
 * EMPTY, and anything else, including null data, is SUCCESS. ColorUtils.toDataEvent is the
 * compiled form of this function.
 */
fun <T> Result<T>.toDataEvent(): DataEvent<T> {
    val exception = exceptionOrNull()
    if (exception != null) {
        return DataEvent(DataEvent.Status.ERROR, null, exception)
    }
    val value = getOrNull()
    // && binds tighter than ||, so either an empty Emptiable or an empty Collection is enough on
    // its own; a null value is neither and goes on.
    if (value is Emptiable && value.isEmpty() || value is Collection<*> && value.isEmpty()) {
        return DataEvent(DataEvent.Status.EMPTY, null, null)
    }
    // an object whose "items" property holds an empty collection counts as empty
    if (value != null && (value !is Emptiable || value !is Collection<*>)) {
        // Takes the first member property named items; only a Collection value is inspected.
        @Suppress("UNCHECKED_CAST")
        val itemsProperty = (value as Any)::class.memberProperties.firstOrNull { it.name == "items" } as? KProperty1<Any, *>
        // A class without items, or with an items value that is not a Collection, goes on to
        // SUCCESS.
        val items = itemsProperty?.get(value)
        if (items is Collection<*> && items.isEmpty()) {
            return DataEvent(DataEvent.Status.EMPTY, null, null)
        }
    }
    // For example, a list of two stores, or an object whose items holds one element, gives SUCCESS
    // with the value kept.
    return DataEvent(DataEvent.Status.SUCCESS, value, null)
}
