/*
 * Handles a Throwable from the catalog-mode flag load. It logs the error, hides the fragment's
 * content view and shows an error alert whose callback is a CatalogModeObserver, which rebuilds
 * the load and hands it to catalogModeHandler again. create and invoke store the error on a fresh
 * instance, and invokeSuspend reads it synchronously.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.util.Log;

import app.fragments.BaseFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$catalogModeHandler$1$2", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogModeErrorCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stored as Object; invokeSuspend casts it to Throwable, so a non-Throwable value set through
    // create fails there with ClassCastException.
    public Object error;
    public final HomeFragment fragment;

    public CatalogModeErrorCollector(HomeFragment homeFragment, Continuation<? super CatalogModeErrorCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CatalogModeErrorCollector catalogModeErrorCollector = new CatalogModeErrorCollector(this.fragment, (Continuation) continuation);
        catalogModeErrorCollector.error = obj;
        return (Continuation<Unit>) (Continuation) catalogModeErrorCollector;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // The cast happens before the new instance exists, so a wrong type fails without building
        // anything.
        Throwable th = (Throwable) obj;
        CatalogModeErrorCollector catalogModeErrorCollector = new CatalogModeErrorCollector(this.fragment, (Continuation) continuation);
        catalogModeErrorCollector.error = th;
        Unit unit = Unit.INSTANCE;
        catalogModeErrorCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Throwable th = (Throwable) this.error;
        // The throwable is passed to Log.d so its stack trace goes to the log under the Home tag.
        Log.d("Home", "Catalog mode error happened", th);
        // GONE, which also clears the content view that the loading collector showed.
        this.fragment.getContentView().setVisibility(8);
        HomeFragment homeFragment = this.fragment;
        // Alert with a fixed title; the CatalogModeObserver is the callback that restarts the flag
        // load, and the last argument is null.
        homeFragment.showErrorAlert(th, "Ошибка", new CatalogModeObserver(homeFragment), null);
        return Unit.INSTANCE;
    }
}
