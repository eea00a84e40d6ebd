package sync.account;

import android.os.Bundle;

/**
 * Forwards connection callbacks to the wrapped delegate.
 */
public final class ConnectionCallbacksDelegate implements b_2.a_2 {
    public final o3.c_2 delegate;

    public ConnectionCallbacksDelegate(final o3.c_2 callbacks) {
        this.delegate = callbacks;
    }

    @Override
    public final void t(final Bundle bundle) {
        // The bundle is always dropped; the delegate receives null.
        this.delegate.t(null);
    }

    @Override
    public final void k(final int n) {
        this.delegate.k(n);
    }
}
