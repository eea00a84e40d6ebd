package app.cart.mapper

import androidx.fragment.app.Fragment

/**
 * Shows a short message over the fragment's screen.
 */
fun Fragment.showMessage(message: String) = CoroutineLaunchUtils.showMessage(this, message)
