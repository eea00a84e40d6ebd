// Stand-in for androidx.hilt:hilt-navigation-fragment (not served by Maven Central): only the member
// the app calls. The view model lives in the view model store of the nav graph's back-stack entry, so
// every destination of that graph gets the same instance; as in the library, it is made by Hilt's
// view-model factory of the activity, with the entry's arguments as the saved-state defaults and the
// entry's default factory for the view models Hilt does not provide.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val backStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        { backStackEntry.viewModelStore },
        {
            HiltViewModelFactory.createInternal(
                requireActivity(), backStackEntry, backStackEntry.arguments, backStackEntry.defaultViewModelProviderFactory
            )
        }
    )
}
