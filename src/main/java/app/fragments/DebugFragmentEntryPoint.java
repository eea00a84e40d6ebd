/*
 * Entry point used to inject a DebugFragment from the fragment component.
 */
package app.fragments;

import ru.torrodex.mobileapp.presentation.ui.base.DebugFragment;

public interface DebugFragmentEntryPoint {
    void injectDebugFragment(DebugFragment DebugFragment);
}
