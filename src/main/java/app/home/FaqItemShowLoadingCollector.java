/*
 * Loading step of the FAQ item click flow: it makes the home fragment's content view visible (0).
 * It takes only a continuation; create and invoke each build a new instance around the same
 * fragment, and invoke runs the body at once and returns Unit because the body never suspends.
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

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$onFaqItemClick$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class FaqItemShowLoadingCollector extends SuspendLambda implements Function1<Object, Object> {
    public final HomeFragment fragment;

    public FaqItemShowLoadingCollector(HomeFragment homeFragment, Continuation<? super FaqItemShowLoadingCollector> continuation) {
        // Arity 1 matches Function1, whose only argument is the continuation.
        super(1, (Continuation) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // New instance per run; the fragment is the only shared state.
        return (Continuation<Unit>) (Continuation) new FaqItemShowLoadingCollector(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object continuation) {
        FaqItemShowLoadingCollector faqItemShowLoadingCollector = new FaqItemShowLoadingCollector(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        faqItemShowLoadingCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The page collector sets this view back to GONE when the help page arrives.
        this.fragment.getContentView().setVisibility(0);
        return Unit.INSTANCE;
    }
}
