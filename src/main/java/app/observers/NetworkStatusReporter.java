/*
 * Connectivity callback that posts TRUE to the view model's mini-cart source on availability and
 * FALSE on loss.
 */
package app.observers;

import android.net.ConnectivityManager;
import android.net.Network;

import ru.torrodex.mobileapp.presentation.ui.CommonViewModel;

public final class NetworkStatusReporter extends ConnectivityManager.NetworkCallback {

    public final CommonViewModel viewModel;

    public NetworkStatusReporter(CommonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAvailable(Network network) {
        // postValue hands the value to observers on the main thread, whatever thread this callback
        // runs on.
        this.viewModel.getMiniCartSource().getValue().postValue(Boolean.TRUE);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        this.viewModel.getMiniCartSource().getValue().postValue(Boolean.FALSE);
    }
}
