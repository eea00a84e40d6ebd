/*
 * Error step of the FAQ item click flow: it passes the throwable to BaseFragment.showError on the
 * home fragment. Unlike the catalog-mode error handler, it leaves the content view as it is and
 * offers no retry callback. create and invoke store the error on a fresh instance, and the body
 * runs synchronously.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.fragments.BaseFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$onFaqItemClick$1$3", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class FaqErrorCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stored as Object and cast to Throwable in invokeSuspend.
    public Object error;
    public final HomeFragment fragment;

    public FaqErrorCollector(HomeFragment homeFragment, Continuation<? super FaqErrorCollector> continuation) {
        // Arity 2: the error value and the continuation.
        super(2, (Continuation) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FaqErrorCollector faqErrorCollector = new FaqErrorCollector(this.fragment, (Continuation) continuation);
        faqErrorCollector.error = obj;
        return (Continuation<Unit>) (Continuation) faqErrorCollector;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // A non-Throwable argument fails here with ClassCastException, before an instance is
        // built.
        Throwable th = (Throwable) obj;
        FaqErrorCollector faqErrorCollector = new FaqErrorCollector(this.fragment, (Continuation) continuation);
        faqErrorCollector.error = th;
        Unit unit = Unit.INSTANCE;
        faqErrorCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Only the fragment and the throwable are given; the remaining arguments are passed
        // exactly as written here.
        BaseFragment.showError(this.fragment, (Throwable) this.error, null, null, null, 14, null);
        return Unit.INSTANCE;
    }
}
