package ru.torrodex.mobileapp.presentation.ui.checkout.payments

/**
 * What a screen does when the user asks to repeat a request that failed; it is given to a
 * DataEventContext as its retry action.
 */
class RetryAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
