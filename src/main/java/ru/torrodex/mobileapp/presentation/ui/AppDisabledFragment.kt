/*
 * Shows a full-screen notice whose title, body and button label come from the navigation
 * arguments, and whose button closes the screen. onCreateView inflates the layout and builds the
 * binding by hand, failing at once if any of the three views is absent. onViewCreated then fills
 * those views, so it depends on the binding set in onCreateView.
 */
package ru.torrodex.mobileapp.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.fragments.BaseFragment
import ru.torrodex.mobileapp.databinding.FragmentAppDisabledBinding
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.R.id as ViewIds
import app.observers.CatalogModeFragmentArgs

class AppDisabledFragment : BaseFragment() {

    lateinit var binding: FragmentAppDisabledBinding
    /**
     * Read lazily from the fragment's argument bundle on first access, which here happens only in
     * onViewCreated.
     */
    val requestLocationPermissions: CatalogModeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_app_disabled, container, false)
        // Id of the view that is looked up last, reported when it is missing.
        var id = ViewIds.catalogModeButton
        // The lookups are nested, so the first missing view stops the chain and its id is the one
        // left in id for the error.
        val button = ViewBindings.findChildViewById<Button>(rootView, ViewIds.catalogModeButton)
        if (button != null) {
            id = ViewIds.catalogModeContent
            val textView = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.catalogModeContent)
            if (textView != null) {
                id = ViewIds.catalogModeTitle
                val textView2 = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.catalogModeTitle)
                if (textView2 != null) {
                    binding =
                        FragmentAppDisabledBinding(
                            rootView as LinearLayout,
                            button,
                            textView,
                            textView2,
                        )
                    return rootView
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding.catalogModeTitle as TextView).text = requestLocationPermissions.title
        // The message may carry a backslash followed by n as two literal characters; replacing
        // them gives real line breaks, so A, backslash, n, B shows as two lines. A null message
        // sets null text.
        val message = requestLocationPermissions.message
        (binding.catalogModeContent as TextView).text =
            message?.replace(
                "\\n",
                "\n",
            )

        (binding.catalogModeButton as Button).text = requestLocationPermissions.messageButton
        (binding.catalogModeButton as Button).setOnClickListener {
            // Pops back to the previous destination.
            findNavController().popBackStack()
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
