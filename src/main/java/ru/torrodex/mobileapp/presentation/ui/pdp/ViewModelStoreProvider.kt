/*
 * Returns the view model store of the lazily resolved back stack entry; the entry is resolved on
 * the first call.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class ViewModelStoreProvider(private val backStackEntry: Lazy<NavBackStackEntry>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore
}
