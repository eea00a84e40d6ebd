package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.s0_2;

import app.coroutine.f0_2;

public final class FragmentViewModelFactories {
    /**
     * The factory comes from B1(). string is passed only to the check on it.
     */
    public static s0_2.b_2 defaultFactory(Fragment fragment, String string) {
        s0_2.b_2 factory = fragment.B1().o();
        f0_2.j(factory, string);
        return factory;
    }
}
