@file:JvmName("ToastExtensions")

package extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Shows [text] in a short toast over the fragment's screen.
 */
fun Fragment.showToast(text: String) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}
