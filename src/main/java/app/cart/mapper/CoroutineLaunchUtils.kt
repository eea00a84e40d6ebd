/*
 * Static helpers that Java can call: one starts a coroutine in a given scope and returns its Job,
 * the other shows a short toast.
 */
package app.cart.mapper

import android.widget.Toast
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launching work from screens and view models, and short messages on screen.
 */
object CoroutineLaunchUtils {

    /**
     * Runs the block in the given scope: a screen's (the base fragment is a scope) or a view
     * model's.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(block = block)

    /**
     * Shows the message in a short toast.
     */
    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) {
        // requireContext throws when the fragment is not attached, so call this only while the
        // screen is attached.
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
