/*
 * A coroutine block that takes a Throwable, logs it under the LOGIN tag and shows it on the login
 * fragment through BaseFragment.showError. The retry action it passes is ErrorRetryAction, which
 * pops the login screen off the back stack. invoke creates a fresh instance through create, stores
 * the error on it and runs the body at once.
 */
package app.profile;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.fragments.BaseFragment;

import ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment;

/**
 * Обработчик ошибок авторизации
 */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment$onViewCreated$3$2", f = "LoginFragment.kt", l = {}, m = "invokeSuspend")
public final class LoginErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    // Assigned by create; it stays null on an instance made only by the constructor.
    public Object error;

    public final LoginFragment fragment;

    public LoginErrorHandler(LoginFragment fragment, Continuation<? super LoginErrorHandler> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }

    /**
     * Обработка ошибки авторизации
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // The error may be null; the log message is then null and showError receives null.
        Throwable error = (Throwable) this.error;
        Log.e("LOGIN", error != null ? error.getMessage() : null, error);
        // ErrorRetryAction is given the same fragment, so the action it runs pops that fragment's
        // own navigation stack.
        BaseFragment.showError(fragment, error, null, null, new ErrorRetryAction(fragment), 6, null);
        return Unit.INSTANCE;
    }

    /**
     * Создание корутины обработки ошибок
     */
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LoginErrorHandler errorHandler = new LoginErrorHandler(fragment, (Continuation) completion);
        errorHandler.error = value;
        return (Continuation<Unit>) (Continuation) errorHandler;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be a Throwable or null; any other type fails the cast before the handler runs.
        return ((LoginErrorHandler) (Continuation) create((Throwable) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
