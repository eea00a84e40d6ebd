package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelFactories {
    /**
     * The factory comes from requireActivity(). string is passed only to the check on it.
     */
    public static ViewModelProvider.Factory defaultFactory(Fragment fragment, String string) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, string);
        return factory;
    }
}
