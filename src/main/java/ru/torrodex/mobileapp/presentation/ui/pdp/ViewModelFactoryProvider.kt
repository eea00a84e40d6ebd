/*
 * Creates the Hilt view model factory for a navigation back stack entry. It uses the fragment's
 * activity, the entry as saved state owner, the entry's arguments as default arguments, and the
 * entry's default factory as fallback.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val backStackEntry: Lazy<NavBackStackEntry>
): () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws while the fragment is not attached, so invoke works only while it is
     * attached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        HiltViewModelFactory.createInternal(
            fragment.requireActivity(), backStackEntry.value, backStackEntry.value.arguments,
            backStackEntry.value.defaultViewModelProviderFactory
        )
}
