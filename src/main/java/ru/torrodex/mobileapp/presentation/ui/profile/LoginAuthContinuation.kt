package ru.torrodex.mobileapp.presentation.ui.profile

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.profile.User

/**
 * Handles the user emitted while the login web view loads a page:
 * once the user is authorized, leaves the login screen.
 */
internal fun LoginFragment.authorizedUserHandler(): suspend (User) -> Unit = { user ->
    if (!user.isAnonymous()) {
        // Runs only for a non-anonymous user; anonymous emissions change nothing and leave the
        // login page showing.
        loadingView?.visibility = View.GONE
        Toast.makeText(
            requireContext(),
            "\u0412\u044b \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u043e\u0432\u0430\u043d\u044b!",
            Toast.LENGTH_SHORT
        ).show()
        // Users without enough personal data go to the registration dialog instead of the profile.
        if (user.getHasEnoughPersonalData()) {
            // Hide the soft keyboard opened by the login web view before leaving the screen
            val webView: View? = binding.root
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(webView?.windowToken, 0)
            findNavController().navigate(R.id.profileFragment, null, null)
        } else {
            findNavController().navigate(R.id.endRegistrationDialogFragment, null, null)
        }
    }
}
