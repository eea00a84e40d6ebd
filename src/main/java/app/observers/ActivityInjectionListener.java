/*
 * Runs Hilt-style member injection for a BaseInjectedActivity once its context becomes available.
 * It sets the host's injected flag, then casts the generated component to ActivityReadyCallback
 * and passes the host to it as a MainActivity.
 */
package app.observers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.torrodex.mobileapp.presentation.ui.MainActivity;

public class ActivityInjectionListener implements OnContextAvailableListener {

    public final BaseInjectedActivity host;

    public ActivityInjectionListener(BaseInjectedActivity host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseInjectedActivity baseInjectedActivity = this.host;
        // Injects the activity only once, as soon as its context is available.
        if (!baseInjectedActivity.injected) {
            // The flag is set before the callback runs, so a second context-available notification
            // for the same host skips injection.
            baseInjectedActivity.injected = true;
            ((ActivityReadyCallback) baseInjectedActivity.generatedComponent())
                    .onActivityReady((MainActivity) baseInjectedActivity);
        }
    }
}
