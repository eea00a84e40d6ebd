/*
 * Adapts a Google API client connection-failure listener to the base GMS client interface, passing
 * each ConnectionResult through unchanged.
 */
package sync.account;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ResultCallbackDelegate implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final GoogleApiClient.OnConnectionFailedListener delegate;

    public ResultCallbackDelegate(final GoogleApiClient.OnConnectionFailedListener listener) {
        this.delegate = listener;
    }

    @Override
    public final void onConnectionFailed(final ConnectionResult result) {
        this.delegate.onConnectionFailed(result);
    }
}
