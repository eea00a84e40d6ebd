package app.cart.mapper

import androidx.fragment.app.Fragment

/**
 * Shows the message in a short toast over this screen, as [CoroutineLaunchUtils.showMessage] does
 * for Java callers.
 */
fun Fragment.showMessage(message: String) = CoroutineLaunchUtils.showMessage(this, message)
