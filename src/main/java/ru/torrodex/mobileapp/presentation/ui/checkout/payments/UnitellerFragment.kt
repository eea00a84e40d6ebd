/*
 * Opens an external payment page inside a WebView and turns its redirects into in-app navigation.
 * onViewCreated first installs the WebViewClient. It then posts a form built from the navigation
 * arguments to args.url with OkHttp and, on success, loads the returned HTML into the WebView on
 * the main thread. Later page navigations are watched for the confirmation and decline paths,
 * which open the matching result screen with the order id. A network failure or non-success status
 * shows a toast and goes back through the activity.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.payments

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.checkout.payments.Hilt_UnitellerFragment
import app.checkout.payments.UnitellerFragmentArgs
import ru.torrodex.mobileapp.databinding.FragmentUnitellerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Callback
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import ru.torrodex.mobileapp.R
import java.io.IOException
import java.net.URLEncoder

@AndroidEntryPoint
internal class UnitellerFragment : Hilt_UnitellerFragment() {

    private val args: UnitellerFragmentArgs by navArgs()

    private lateinit var binding: FragmentUnitellerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_uniteller, container, false)
        binding = FragmentUnitellerBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.toolbar.setTitle("Оплата заказа")

        // Both settings are applied before any content is loaded, so they hold for the payment
        // page and every page it navigates to.
        binding.payVw.settings.javaScriptEnabled = true
        binding.payVw.settings.domStorageEnabled = true

        // Installed before the request is sent, so the first page loaded into the WebView already
        // passes through this client.
        binding.payVw.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                // Get Order_ID
                val orderId = if (args.orderId.isBlank()) {
                    val uri: Uri? = request?.url
                    uri?.getQueryParameter("Order_ID")
                } else {
                    args.orderId
                }

                // This is a substring match on the whole URL, so the query string can match too.
                // A confirmation opens the order-placed screen, a decline the decline screen.
                if (request?.url.toString().contains("payments/confirmation")) {
                    // A null order id skips navigation, and the WebView then just loads the URL.
                    orderId?.let {
                        findNavController().navigate(
                            R.id.action_unitellerFragment_to_paymentConfirmFragment,
                            Bundle().apply {
                                putString("orderId", orderId)
                                // isDeferredOrder is false for confirmation and true for the
                                // decline branch below; both keys travel as the destination's
                                // arguments.
                                putBoolean("isDeferredOrder", false)
                            }
                        )
                    }
                } else if (request?.url.toString().contains("payments/decline")) {
                    orderId?.let {
                        findNavController().navigate(
                            R.id.paymentDeclineFragment,
                            Bundle().apply {
                                putString("orderId", orderId)
                                putBoolean("isDeferredOrder", true)
                            }
                        )
                    }
                }

                // The base WebViewClient returns false, so the WebView keeps loading the URL even
                // after in-app navigation has been started.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        // Each value is URL-encoded as UTF-8 so reserved characters cannot split fields; "a&b"
        // becomes "a%26b" and a space becomes "+". Preauth is a fixed literal and is not encoded.
        val query =
            "Shop_IDP=" + URLEncoder.encode(args.shopIdp, "UTF-8") + "&Order_IDP=" + URLEncoder.encode(
                args.orderIdp, "UTF-8"
            ) + "&Subtotal_P=" + URLEncoder.encode(args.subtotalP, "UTF-8") + "&Signature=" + URLEncoder.encode(
                args.signature, "UTF-8"
            ) + "&URL_RETURN=" + URLEncoder.encode(
                args.urlReturn, "UTF-8"
            ) + "&URL_RETURN_NO=" + URLEncoder.encode(
                args.urlReturnNo, "UTF-8"
            ) + "&Preauth=1"

        val body = query.toRequestBody(("application/x-www-form-urlencoded").toMediaType())

        // removeHeader then addHeader leaves exactly one User-Agent value, set to a mobile browser
        // string, and the call is sent as POST with the form body.
        val request = Request.Builder()
            .url(args.url)
            .removeHeader("User-Agent")
            .addHeader(
                "User-Agent",
                "Mozilla/5.0 (Linux; Android 7.0; SM-G930V Build/NRD90M) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.125 Mobile Safari/537.36"
            )
            .method("POST", body)
            .build()

        // A new client is built on each view creation, and enqueue runs the call on OkHttp's own
        // threads, so both callbacks below run off the main thread.
        val okHttpClient = OkHttpClient()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Failures are logged, the user is told and taken back so payment can be retried.
                Log.e("UNITELLER", e.message, e)
                showPaymentError()
            }

            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once, and a missing body becomes an empty string.
                val responseString = response.body?.string() ?: ""

                if (response.isSuccessful) {
                    launch(Dispatchers.Main) {
                        // Using args.url as the base URL lets relative links and form targets in
                        // the returned HTML resolve against the payment host.
                        binding.payVw.loadDataWithBaseURL(
                            args.url,
                            responseString,
                            "text/html",
                            "utf-8",
                            null
                        )
                    }
                } else {
                    Log.e(screenName, response.message)
                    showPaymentError()
                }

            }
        })
    }

    private fun showPaymentError() {
        launch(Dispatchers.Main) {
            // Returns without showing anything if the fragment is no longer attached when this
            // runs, since the callback can arrive after the user has left.
            val ctx = context ?: return@launch
            Toast.makeText(ctx, "Не удалось открыть страницу оплаты", Toast.LENGTH_LONG).show()
            activity?.onBackPressed()
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
