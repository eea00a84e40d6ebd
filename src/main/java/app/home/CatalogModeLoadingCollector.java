/*
 * Runs while the catalog-mode flag is being fetched: it logs the attempt and makes the fragment's
 * content view visible. Like the other single-argument collectors, create and invoke build a fresh
 * instance per call, and invoke runs the body immediately because it cannot suspend, then returns
 * Unit.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import android.util.Log;

import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$catalogModeHandler$1$3", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogModeLoadingCollector extends SuspendLambda implements Function1<Object, Object> {
    public final HomeFragment fragment;

    public CatalogModeLoadingCollector(HomeFragment homeFragment, Continuation<? super CatalogModeLoadingCollector> continuation) {
        // Arity 1: the only argument is the continuation.
        super(1, (Continuation) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Fresh instance per run, sharing only the fragment.
        return (Continuation<Unit>) (Continuation) new CatalogModeLoadingCollector(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object continuation) {
        CatalogModeLoadingCollector catalogModeLoadingCollector = new CatalogModeLoadingCollector(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        catalogModeLoadingCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Log.d("Home", "Trying to get catalog mode flag");
        // VISIBLE (0); both the flag collector and the error collector later set this view back to
        // GONE.
        this.fragment.getContentView().setVisibility(0);
        return Unit.INSTANCE;
    }
}
