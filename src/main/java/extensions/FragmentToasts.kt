/*
 * Short toast helper for fragments; requireContext throws IllegalStateException when the fragment
 * is detached.
 */
package extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Shows the message in a short toast over the fragment's screen.
 */
fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
