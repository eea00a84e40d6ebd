/*
 * Looks up the navigation back stack entry of product_details_graph, so that view models can be
 * scoped to that whole graph.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import ru.torrodex.mobileapp.R

class GraphEntryProvider(private val fragment: Fragment): () -> NavBackStackEntry {
    /**
     * getBackStackEntry throws IllegalArgumentException when the graph is not on the back stack,
     * and findNavController needs the fragment to be inside a navigation host.
     */
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(R.id.product_details_graph)
}
