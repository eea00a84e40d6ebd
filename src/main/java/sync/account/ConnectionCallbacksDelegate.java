/*
 * Adapts Google API client connection callbacks to the base GMS client callback interface. Both
 * events go to the wrapped callbacks.
 */
package sync.account;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionCallbacksDelegate implements BaseGmsClient.BaseConnectionCallbacks {
    public final GoogleApiClient.ConnectionCallbacks delegate;

    public ConnectionCallbacksDelegate(final GoogleApiClient.ConnectionCallbacks callbacks) {
        this.delegate = callbacks;
    }

    @Override
    public final void onConnected(final Bundle bundle) {
        // The incoming bundle is discarded, and the delegate always receives null.
        this.delegate.onConnected(null);
    }

    @Override
    public final void onConnectionSuspended(final int n) {
        this.delegate.onConnectionSuspended(n);
    }
}
