/*
 * Shows a size chart in a dialog. The HTML fragment from the sizeGridHtml navigation argument is
 * wrapped in a fixed page template with its own styles and loaded into a WebView. The toolbar's
 * navigation button closes the dialog.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.MaterialToolbar
import app.pdp.SizeGridsDialogArgs
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.databinding.DialogSizeGridsBinding

class SizeGridsDialogFragment : DialogFragment() {

    private lateinit var binding: DialogSizeGridsBinding
    /**
     * Read from the fragment's arguments through the generated args class. Accessing it while the
     * fragment has no arguments throws IllegalStateException.
     */
    private val args: SizeGridsDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DktTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_size_grids, container, false)
        // bind finds the child views in the inflated layout, and it must run here because
        // onViewCreated uses binding.
        binding = DialogSizeGridsBinding.bind(view)
        return view
    }

    /**
     * The template sets a 14px body font, full-width tables with no border spacing, and
     * alternating row backgrounds where even rows are white. This gives the inserted size grid a
     * uniform look.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener {
            dismiss()
        }

        // WebView contents debugging is switched on only when the app is debuggable. The setting
        // is static, so it applies to every WebView in the process.
        if (0 != requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
            WebView.setWebContentsDebuggingEnabled(true)

        (binding.webView as WebView).webViewClient = SizeGridsWebClient()
        (binding.webView as WebView).loadDataWithBaseURL(null, """
            <!DOCTYPE html>
            <html>
            <head>
    <meta http-equiv="X-UA-Compatible" content="IE=Edge">
    <meta http-equiv="cleartype" content="on">
    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0">
    <style>
        body {
            font-family: "Roboto","Helvetica Neue",Arial,sans-serif;
            font-size: 14px;
            font-weight: normal;
            line-height: 1.42;
            color: #242323;
        }

        table {
            margin-top: 24px;
            width: 100%;
            border-spacing: 0px;
        }
        
        tbody tr {
          background-color: #f7f7f7;
          border-radius: 2px;
        }
        
        tbody tr:nth-child(2n) {
          background-color: #fff;
        }

        * {
            box-sizing: inherit;
        }
    </style>
</head>
            <body>
            ${args.sizeGridHtml}
            </body>
            </html>
            """.trimIndent(), "text/html", "UTF-8", null)
    }

    private class SizeGridsWebClient : WebViewClient()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
