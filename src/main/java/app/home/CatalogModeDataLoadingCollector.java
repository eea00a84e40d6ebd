/*
 * Makes the home fragment's content view visible (0) when run, taking no value besides its
 * continuation. create and invoke each build a fresh instance holding the same fragment. invoke
 * runs the body at once because it has no suspension point, and it returns Unit.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$showCatalogModeData$6$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogModeDataLoadingCollector extends SuspendLambda implements Function1<Object, Object> {
    public final HomeFragment fragment;

    public CatalogModeDataLoadingCollector(HomeFragment homeFragment, Continuation<? super CatalogModeDataLoadingCollector> continuation) {
        // Arity 1 matches Function1, whose only argument is the continuation.
        super(1, (Continuation) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Each call yields a new instance, so concurrent runs share nothing but the fragment.
        return (Continuation<Unit>) (Continuation) new CatalogModeDataLoadingCollector(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object continuation) {
        CatalogModeDataLoadingCollector catalogModeDataLoadingCollector = new CatalogModeDataLoadingCollector(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        catalogModeDataLoadingCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // VISIBLE; the catalog-mode collectors set this view to GONE when the flag or an error
        // arrives.
        this.fragment.getContentView().setVisibility(0);
        return Unit.INSTANCE;
    }
}
