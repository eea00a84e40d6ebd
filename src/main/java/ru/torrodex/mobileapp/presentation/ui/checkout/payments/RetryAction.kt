/*
 * A single-method interface, so a Kotlin lambda can be passed wherever a retry is expected.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.payments

/**
 * What a screen does when the user asks to repeat a request that failed.
 */
fun interface RetryAction {
    fun retry()
}
