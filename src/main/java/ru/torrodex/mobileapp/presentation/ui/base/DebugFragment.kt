/*
 * Shows the testing-components layout inside a BaseDebugFragment, and adds no behaviour of its own
 * beyond inflating that view.
 */
package ru.torrodex.mobileapp.presentation.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragments.BaseDebugFragment
import ru.torrodex.mobileapp.R

internal class DebugFragment : BaseDebugFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.testing_components, container, false)
    }
}
