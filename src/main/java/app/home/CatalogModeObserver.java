/*
 * Each invoke creates a new LiveData whose block calls CatalogModeLoader on the IO dispatcher.
 * That LiveData and the fragment's view lifecycle owner are wrapped in a DataEventContext and
 * passed to catalogModeHandler through CatalogModeHandlerRef, so each retry starts its own load.
 */
package app.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataScope;

import app.dataevent.DataEventContext;
import kotlinx.coroutines.Dispatchers;

import java.util.Objects;

import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel;

/**
 * Retries loading the catalog mode flag after an error.
 */
public final class CatalogModeObserver extends Lambda implements Function0 {
    public final HomeFragment fragment;

    public CatalogModeObserver(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke() {
        HomeFragment homeFragment = this.fragment;
                HomeViewModel homeViewModel = homeFragment.getHomeViewModel();
        Objects.requireNonNull(homeViewModel);
        // CoroutineLiveDataKt.liveData runs the block while the LiveData has active observers, and
        // cancels it only after DEFAULT_TIMEOUT passes with none.
        LiveData data = CoroutineLiveDataKt.liveData(Dispatchers.getIO(), CoroutineLiveDataKt.DEFAULT_TIMEOUT, (scope, continuation) -> new CatalogModeLoader(homeViewModel).load((LiveDataScope) scope, (Continuation) continuation));
        // getViewLifecycleOwner throws if the fragment currently has no view, so this may only be
        // invoked while the view exists.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Goes through the function reference instead of calling catalogModeHandler directly; the
        // two null arguments are passed to DataEventContext as they stand.
        new CatalogModeHandlerRef(this.fragment).invoke(new DataEventContext(viewLifecycleOwner, null, null, data));
        return Unit.INSTANCE;
    }
}
