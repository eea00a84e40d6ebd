/*
 * Connectivity callback that posts TRUE to the view model's mini-cart source when a network
 * becomes available and FALSE when one is lost. postValue allows these callbacks to publish from a
 * background thread.
 */
package app.observers;

import android.net.ConnectivityManager;
import android.net.Network;

import ru.torrodex.mobileapp.presentation.ui.CommonViewModel;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {

    public final CommonViewModel viewModel;

    public NetworkAvailabilityCallback(CommonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        this.viewModel.getMiniCartSource().getValue().postValue(Boolean.TRUE);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        this.viewModel.getMiniCartSource().getValue().postValue(Boolean.FALSE);
    }
}
