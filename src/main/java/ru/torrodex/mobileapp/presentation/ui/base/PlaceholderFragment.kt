/*
 * Shows a placeholder screen. onCreate reads an optional "infoText" string from the fragment
 * arguments, and onCreateView inflates the layout, puts that text in the text view and gives the
 * toolbar's navigation button a ClickDispatcher2 built with this fragment and 1.
 */
package ru.torrodex.mobileapp.presentation.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import app.observers.ClickDispatcher2
import ru.torrodex.mobileapp.R

internal class PlaceholderFragment : Fragment() {

    companion object {
        internal const val DEFAULT_CODE = 0
    }

    var infoText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no such key, infoText stays null and the text view shows nothing.
        arguments?.let {
            infoText = it.getString("infoText")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_placeholder, container, false)

        // The !! makes a layout without this id fail here at once.
        val infoTxt = view.findViewById<TextView>(R.id.textTv)!!
        view.findViewById<MaterialToolbar>(R.id.toolbar)!!
            .setNavigationOnClickListener(ClickDispatcher2(this, 1))
        infoTxt.text = infoText
        return view
    }
}
