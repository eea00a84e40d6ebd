/*
 * Handles a failed token refresh during login: it logs the error and passes it to the fragment's
 * shared error handling, together with a callback that leaves the login screen. invoke stores the
 * Throwable on a fresh instance bound to the given continuation and runs invokeSuspend at once, so
 * logging and handling happen synchronously. create stores its first argument the same way.
 * ProfileNavigation is that callback: it pops the back stack and, only when nothing could be
 * popped, navigates to the profile screen.
 */
package ru.torrodex.mobileapp.presentation.ui.profile;

import android.util.Log;

import androidx.navigation.fragment.NavHostFragment;

import app.fragments.BaseFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ru.torrodex.mobileapp.R;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment$DktLoginWebView$shouldOverrideUrlLoading$2$2", f = "LoginFragment.kt", l = {}, m = "invokeSuspend")
public final class LoginTokenErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the Throwable for invokeSuspend, where it is cast back, so any other value set here
    // throws ClassCastException.
    public Object error;
    public final LoginFragment fragment;

    public LoginTokenErrorLambda(LoginFragment loginFragment, Continuation<? super LoginTokenErrorLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = loginFragment;
    }

    @Override
    public Object invoke(Object argument, Object completion) {
        Throwable th = (Throwable) argument;
        Continuation continuation = (Continuation) completion;
        LoginTokenErrorLambda loginTokenErrorLambda = new LoginTokenErrorLambda(this.fragment, continuation);
        loginTokenErrorLambda.error = th;
        Unit unit = Unit.INSTANCE;
        loginTokenErrorLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoginTokenErrorLambda loginTokenErrorLambda = new LoginTokenErrorLambda(this.fragment, (Continuation) continuation);
        loginTokenErrorLambda.error = obj;
        return (Continuation<Unit>) (Continuation) loginTokenErrorLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Throwable th = (Throwable) this.error;
        // Logged at error level under the tag LOGIN with its stack trace, and then handed to
        // handleError.
        Log.e("LOGIN", "Problem with refreshing token", th);
        LoginFragment loginFragment = this.fragment;
        // The callback is only handed over here, not run; whether and when it runs is up to
        // handleError, and the remaining arguments are passed as given.
        BaseFragment.handleError(loginFragment, th, null, null, new ProfileNavigation(loginFragment), 6, null);
        return Unit.INSTANCE;
    }

    // Opens the profile screen unless the back stack could be popped
    public static final class ProfileNavigation extends Lambda implements Function0 {
        public final LoginFragment fragment;

        public ProfileNavigation(LoginFragment loginFragment) {
            super(0);
            this.fragment = loginFragment;
        }

        @Override
        public Object invoke() {
            // popBackStack returns false when no entry could be popped, and only that case
            // navigates to profileFragment. Both calls look up the NavController from the
            // fragment, which must be hosted in a NavHostFragment or the lookup throws
            // IllegalStateException.
            if (!NavHostFragment.findNavController(this.fragment).popBackStack()) {
                NavHostFragment.findNavController(this.fragment).navigate(R.id.profileFragment, null, null);
            }
            return Unit.INSTANCE;
        }
    }
}
