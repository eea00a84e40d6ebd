/*
 * A coroutine block with no input that switches the login fragment's state views back to their
 * content state through StateViews.DefaultImpls.showContent. invoke receives only the
 * continuation, builds a fresh instance through create and runs its body at once, returning Unit.
 */
package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import app.dataevent.StateViews;

import ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment$onViewCreated$3$3", f = "LoginFragment.kt", l = {}, m = "invokeSuspend")
public final class LoginSessionReset extends SuspendLambda implements Function1<Object, Object> {

    public final LoginFragment fragment;

    public LoginSessionReset(LoginFragment fragment, Continuation<? super LoginSessionReset> completion) {
        super(1, (Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result is never read; the body cannot suspend, so it always completes in this one call.
        StateViews.DefaultImpls.showContent(fragment);
        return Unit.INSTANCE;
    }

    /**
     * Создание корутины
     */
    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoginSessionReset(fragment, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1) {
        // p1 is the completion continuation itself, since this block takes no value argument.
        return ((LoginSessionReset) (Continuation) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }
}
