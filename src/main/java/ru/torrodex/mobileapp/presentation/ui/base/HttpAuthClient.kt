package ru.torrodex.mobileapp.presentation.ui.base

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

class HttpAuthClient : WebViewClient() {
    /**
     * Every HTTP auth challenge gets the same fixed credentials, whatever the host or realm.
     */
    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {

        handler?.proceed(
            "YOUR_HTTP_AUTH_USER",
            "YOUR_HTTP_AUTH_PASSWORD"
        )
    }
}
