/*
 * Entry point used to inject a BaseFragment from the fragment component.
 */
package app.fragments;

public interface FragmentEntryPoint {
    void injectFragment(BaseFragment baseFragment);
}
