/*
 * Single-method hook the generated activity component implements, invoked during injection.
 */
package app.observers;

import ru.torrodex.mobileapp.presentation.ui.MainActivity;

public interface ActivityReadyCallback {
    void onActivityReady(MainActivity mainActivity);
}
