/*
 * Shows a web page in a WebView. The URL comes from the navigation arguments, the toolbar's
 * navigation button goes to a FragmentClickListener built with this fragment and 0, and
 * HttpAuthClient answers HTTP auth challenges.
 */
package ru.torrodex.mobileapp.presentation.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.MaterialToolbar
import app.fragments.BaseFragment
import app.fragments.FragmentClickListener
import fragments.WebViewerFragmentArgs
import ru.torrodex.mobileapp.databinding.FragmentWebViewerBinding
import ru.torrodex.mobileapp.R

internal class WebViewerFragment : BaseFragment() {

    companion object {
        internal const val DEFAULT_CODE = 0
    }

    /**
     * This is set in onCreateView, so any read before the view exists throws.
     */
    internal lateinit var binding: FragmentWebViewerBinding
    /**
     * navArgs reads the arguments lazily on first access, which is in onViewCreated.
     */
    private val args: WebViewerFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_web_viewer, container, false)
        binding = FragmentWebViewerBinding.bind(view)

        return view
    }

    /**
     * This runs after onCreateView, so binding is already set when it is used here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener(FragmentClickListener(this, 0))

        (binding.webView as WebView).loadUrl(args.url)
        (binding.webView as WebView).webViewClient = HttpAuthClient()
    }
}
