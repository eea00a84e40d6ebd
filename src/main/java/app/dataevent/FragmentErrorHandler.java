/*
 * Binds a failure reporter to a fragment and reports Throwables through it.
 */
package app.dataevent;

import androidx.fragment.app.Fragment;

public interface FragmentErrorHandler {
    FragmentErrorHandler attachFragment(Fragment fragment);

    void report(Throwable th2);
}
