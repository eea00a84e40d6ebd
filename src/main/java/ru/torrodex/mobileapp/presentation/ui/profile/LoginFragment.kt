package ru.torrodex.mobileapp.presentation.ui.profile

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import ru.torrodex.mobileapp.databinding.FragmentLoginBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import app.dataevent.DataEventContext
import app.profile.LoginFragmentBase
import java.net.URLDecoder
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel

/**
 * Login screen in a WebView. It loads the authorization URL from ProfileViewModel, reads the
 * success redirect from the login request, then refreshes the token and navigates up.
 */
internal class LoginFragment : LoginFragmentBase() {

    lateinit var binding: FragmentLoginBinding
    /**
     * Scoped to the activity, so other fragments of the same activity share this ProfileViewModel.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /** The activity's ProfileViewModel, for the Java lambdas of this screen. */
    fun profileViewModel(): ProfileViewModel = profileViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        Objects.requireNonNull(view, "rootView")
        // The layout root must be a WebView, or this cast throws ClassCastException.
        val loginWv = view as WebView
        binding = FragmentLoginBinding.bind(loginWv)
        return view
    }

    /** The page is shown: the loading state gives way to the content. */
    fun hideLoading() = showContent()

    override fun getEmptyView(): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val loginWv = binding.root
        // JavaScript must stay enabled, or the javascript: URL run in onPageFinished has no
        // effect.
        loginWv.settings.javaScriptEnabled = true
        loginWv.settings.domStorageEnabled = true
        loginWv.webViewClient = LoginWebViewClient()

        // Bound to viewLifecycleOwner, so the callback is removed with the view. The order is
        // WebView history first, then the navigation back stack, then home.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if ((binding.root).canGoBack()) {
                (binding.root).goBack()
            } else {
                // Navigate to home view if the back stack is empty.
                if (!findNavController().popBackStack()) {
                    findNavController().navigate(R.id.action_global_homeFragment, null, null)
                }
            }
        }

        val viewModel = profileViewModel
        // The authorization URL is fetched on the IO dispatcher, off the main thread.
        val authorizationUrl = liveData(Dispatchers.IO) {
            emit(viewModel.getAuthorizationUrl())
        }
        val dataEvent = DataEventContext(viewLifecycleOwner, null, null, authorizationUrl)
        dataEvent.stateViews = null
        dataEvent.valueHandler = { url ->
            // Only a present address reaches the value handler; a missing one goes to emptyAction.
            requireNotNull(url)
            (binding.root).loadUrl(url)
        }
        dataEvent.errorHandler = {
            findNavController().navigateUp()
        }
        dataEvent.emptyAction = {
            hideLoading()
        }
    }

    /**
     * The tokens are kept: the user is loaded again, and once authorized the login screen gives
     * way to the profile or to the end of registration (authorizedUserHandler).
     */
    private fun onTokenSaved() {
        profileViewModel.refresh()
        DataEventContext(viewLifecycleOwner, null, null, profileViewModel.user).valueHandler = authorizedUserHandler()
    }

    inner class LoginWebViewClient : WebViewClient() {

        var successRedirectUrl: String = ""

        /**
         * Runs for every finished page, including redirects, so the loading state clears after
         * each one.
         */
        override fun onPageFinished(webView: WebView?, url: String?) {
            hideLoading()
            // Remove the back navigation button displayed on the login page header.
            webView?.loadUrl("javascript:document.getElementsByClassName(\"m-navbar__back\")[0].remove()")
        }

        override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            Log.d("LOGIN", "[onPageStarted] $url")
            showLoading()
            super.onPageStarted(webView, url, favicon)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Log.d("LOGIN", "[shouldOverrideUrlLoading] Loading ${request.url}")

            // Only requests whose path contains "/api/v1/login" update successRedirectUrl.
            if (request.url.path?.contains("/api/v1/login") == true) {
                // Get the success redirect URL from the login request URL.
                successRedirectUrl = runCatching {
                    // The greedy group captures everything up to the last quote. For example,
                    // "redirect_uri":"a\/b\/c" gives a/b/c after the escaped slashes are replaced.
                    val regex = "\"redirect_uri\":\"(.*)\"".toRegex()
                    // The JSON sits percent-encoded in the URL and must be decoded before
                    // matching. A malformed escape throws IllegalArgumentException, and
                    // runCatching turns that into "".
                    val urlDecoded = URLDecoder.decode(request.url.toString(), "UTF-8")
                    regex.find(urlDecoded)?.groups?.get(1)?.value?.replace("\\/", "/")
                }.getOrDefault("") ?: ""

                Log.d("LOGIN", "Success redirect URL is $successRedirectUrl")
            }

            // Check if the user has logged in and is not sent to the login page again while redirecting.
            val url = request.url.toString()
            if (successRedirectUrl.isNotEmpty() && url?.startsWith(successRedirectUrl) == true && !url.contains("login")) {
                val viewModel = profileViewModel
                val refreshToken = liveData(Dispatchers.IO) {
                    // The token refresh runs on IO. Success and error both leave the screen with
                    // navigateUp.
                    emit(viewModel.refreshToken())
                }
                val dataEvent = DataEventContext(viewLifecycleOwner, null, null, refreshToken)
                dataEvent.stateViews = null
                dataEvent.valueHandler = {
                    onTokenSaved()
                }
                dataEvent.errorHandler = {
                    findNavController().navigateUp()
                }
            }

            // The base implementation returns false, so the WebView goes on to load every URL
            // itself.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
