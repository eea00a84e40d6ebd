package ru.torrodex.mobileapp.presentation.ui.base

import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

class HttpAuthClient : WebViewClient() {
    /**
     * Only a challenge from the app's own backend host gets the fixed credentials; any other
     * host's challenge is cancelled.
     */
    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        if (host != Uri.parse(System.getProperty("shop.backend", "https://api.shop.example/")).host) {
            handler?.cancel()
            return
        }
        handler?.proceed(
            "YOUR_HTTP_AUTH_USER",
            "YOUR_HTTP_AUTH_PASSWORD"
        )
    }
}
