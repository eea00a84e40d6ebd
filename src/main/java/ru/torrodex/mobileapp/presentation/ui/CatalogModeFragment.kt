/*
 * Displays a notice screen under an app bar and toolbar, filled from the same argument type as the
 * disabled-app screen, with a button that goes back. onCreateView checks that five views exist in
 * fragment_catalogmode and wraps them in a SuggestionPriceBinding. onViewCreated writes the
 * arguments' title, message and button label into the binding's prices, suggestionText and price
 * fields and sets the click handler. It reads the binding, so onCreateView must have stored it
 * first.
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
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.SuggestionPriceBinding
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.R.id as ViewIds
import app.observers.CatalogModeFragmentArgs

class CatalogModeFragment : BaseFragment() {

    lateinit var binding: SuggestionPriceBinding
    /**
     * Lazily read from the fragment's arguments; it supplies title, message and messageButton.
     */
    val requestLocationPermissions: CatalogModeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_catalogmode, container, false)
        // Id of the view that is looked up last, reported when it is missing.
        var id = ViewIds.appBarLyt
        // Each lookup runs only if the previous one found its view, so the search order fixes
        // which id the error reports: with no appBarLyt, that id is named even if the other views
        // are missing too.
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(rootView, ViewIds.appBarLyt)
        if (appBarLayout != null) {
            id = ViewIds.catalogModeButton
            val viewButton = ViewBindings.findChildViewById<Button>(rootView, ViewIds.catalogModeButton)
            if (viewButton != null) {
                id = ViewIds.catalogModeContent
                val textView = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.catalogModeContent)
                if (textView != null) {
                    id = ViewIds.catalogModeTitle
                    val textView2 = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.catalogModeTitle)
                    if (textView2 != null) {
                        id = ViewIds.toolbar
                        val materialToolbar =
                            ViewBindings.findChildViewById<MaterialToolbar>(rootView, ViewIds.toolbar)
                        if (materialToolbar != null) {
                            // The root is cast to LinearLayout, so a layout with another root type
                            // fails here with a cast error rather than the missing-view message.
                            binding =
                                SuggestionPriceBinding(
                                    rootView as LinearLayout,
                                    appBarLayout,
                                    viewButton,
                                    textView,
                                    textView2,
                                    materialToolbar,
                                )
                            return rootView
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding.prices as TextView).text = requestLocationPermissions.title
        val contentView: TextView = binding.suggestionText as TextView
        val message = requestLocationPermissions.message
        // Literal backslash-n sequences in the message become line breaks; a null message leaves
        // the text null.
        contentView.text =
            message?.replace(
                "\\n",
                "\n",
            )

        (binding.price as Button).text = requestLocationPermissions.messageButton
        (binding.price as Button).setOnClickListener {
            // Pops back to the previous destination.
            findNavController().popBackStack()
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
