package ru.torrodex.mobileapp.presentation.ui.profile.loyalty

import app.dataevent.DataEventContext

/**
 * Sets the value hook from a compiled suspend block (a two-argument function of the value and
 * the continuation), such as BalanceObserverCoroutine.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DataEventContext<T>.onSuccess(block: Function2<*, *, *>) {
    valueHandler = block as suspend (T) -> Unit
}

/**
 * Sets the error hook from a compiled suspend block of the error, such as ErrorObserverCoroutine.
 */
@Suppress("UNCHECKED_CAST")
fun DataEventContext<*>.onError(block: Function2<*, *, *>) {
    errorHandler = block as suspend (Throwable?) -> Unit
}
