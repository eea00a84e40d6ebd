package ru.torrodex.mobileapp.presentation.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import ru.torrodex.mobileapp.databinding.DialogSimpleInformationBinding
import app.catalog.SimpleInformationDialogArgs
import com.google.android.material.appbar.MaterialToolbar
import app.observers.ClickDispatcher2
import ru.torrodex.mobileapp.R
import ue.o_2

/**
 * Shows a title and HTML body taken from navigation arguments.
 */
class SimpleInformationDialogFragment : DialogFragment() {

    private val navArgs: SimpleInformationDialogArgs by navArgs()

    private lateinit var binding: DialogSimpleInformationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the app theme rather than a dialog theme.
        setStyle(STYLE_NORMAL, R.style.DktTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_simple_information, container, false)
        // id tracks the lookup in progress, so the exception names the missing view.
        var id = R.id.textView
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
        if (textView != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                // The layout root must be a CoordinatorLayout or this cast throws.
                binding = DialogSimpleInformationBinding(view as CoordinatorLayout, textView, toolbar)
                return view
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher2(this, 9))

        val text = o_2.V0(navArgs.text, '"')
        binding.toolbar.title = navArgs.title
        // Legacy mode puts blank lines between block-level HTML elements.
        binding.textView.text = HtmlCompat.fromHtml(o_2.T0(text, "<img", null, 2), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }


    companion object {
        const val DEFAULT_STYLE = 0
    }
}
