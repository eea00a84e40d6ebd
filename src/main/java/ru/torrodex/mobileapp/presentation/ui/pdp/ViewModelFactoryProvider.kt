package ru.torrodex.mobileapp.presentation.ui.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val backStackEntry: Lazy<NavBackStackEntry>
): () -> ViewModelProvider.Factory {
    /**
     * Uses the same lazy entry as the store provider, so both refer to one back stack entry.
     */
    override fun invoke(): ViewModelProvider.Factory =
        navBackStackViewModelFactory(fragment.requireActivity(), backStackEntry.value)
}
