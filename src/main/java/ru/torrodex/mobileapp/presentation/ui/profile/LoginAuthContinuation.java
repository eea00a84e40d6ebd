/*
 * Wraps the handler call as a resumable coroutine body. invoke builds a fresh copy holding the
 * observed user, and invokeSuspend runs it as a two-state machine driven by label.
 */
package ru.torrodex.mobileapp.presentation.ui.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Handles each user the login screen observes once a token is kept, through the screen's
 * authorizedUserHandler: an authorized user leaves the login screen.
 */
public final class LoginAuthContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object user;
    /**
     * 0 before the handler is called, 1 while waiting for the handler to resume this body.
     */
    public int label;
    public final LoginFragment fragment;

    public LoginAuthContinuation(LoginFragment loginFragment, Continuation<? super LoginAuthContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = loginFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance for each call, so each user gets its own label and state.
        LoginAuthContinuation loginAuthContinuation = new LoginAuthContinuation(this.fragment, (Continuation) continuation);
        loginAuthContinuation.user = obj;
        return (Continuation<Unit>) (Continuation) loginAuthContinuation;
    }

    @Override
    public Object invoke(Object argument, Object completion) {
        return ((LoginAuthContinuation) (Object) create(argument, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                Function2 handler = (Function2) LoginAuthContinuationKt.authorizedUserHandler(this.fragment);
                this.label = 1;
                // label is set before the call, so a resume after suspension goes to case 1.
                if (handler.invoke(this.user, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed handler arrives here as a failure result and is rethrown.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                // Reached only with a label other than 0 or 1.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
