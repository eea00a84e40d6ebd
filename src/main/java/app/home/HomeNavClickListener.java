/*
 * Runs one of two HomeFragment actions on a tap, chosen by the action code given at construction.
 * Code 0 navigates to the profile destination. Any other code builds a LiveData that loads the
 * "faq" info page through InfoPageLoader. That LiveData is tied to the fragment's view lifecycle
 * and handed to faqPageHandler.
 */
package app.home;

import kotlin.coroutines.EmptyCoroutineContext;
import android.view.View;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataScope;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import app.dataevent.DataEventContext;

import java.util.Objects;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel;

public final class HomeNavClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeNavClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                HomeFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // findNavController throws IllegalStateException if the fragment is not hosted
                // inside a NavHostFragment.
                NavController findNavController = NavHostFragment.findNavController(fragment);
                Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
                findNavController.navigate(R.id.profileFragment, null, null);
                return;
            default:
                HomeFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                HomeViewModel homeViewModel = fragment2.getHomeViewModel();
                Objects.requireNonNull(homeViewModel);
                // The liveData builder starts the load only when the LiveData gets an active
                // observer, and cancels it after DEFAULT_TIMEOUT once none remains. Each tap makes
                // a new LiveData, and so a new load.
                LiveData infoPageLiveData = CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, CoroutineLiveDataKt.DEFAULT_TIMEOUT, (scope, continuation) -> new InfoPageLoader(homeViewModel, "faq").load((LiveDataScope) scope, (Continuation) continuation));
                LifecycleOwner viewLifecycleOwner = fragment2.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // Using the view lifecycle owner ties observation to the fragment's view rather
                // than to the fragment instance.
                DataEventContext dataEventContext = new DataEventContext<>(viewLifecycleOwner, null, null, infoPageLiveData);
                fragment2.faqPageHandler(dataEventContext);
                return;
        }
    }
}
