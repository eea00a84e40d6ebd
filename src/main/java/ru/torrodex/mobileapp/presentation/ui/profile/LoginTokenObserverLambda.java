/*
 * Starts observing the user's profile once a login token arrives; it is a two-argument suspend
 * lambda that casts its AuthToken argument and then ignores it. invoke runs a fresh instance's
 * invokeSuspend at once with Unit. invokeSuspend builds a LiveData from ProfileLiveDataBlock over
 * the fragment's ProfileViewModel and observes it through DataEventContext on the view lifecycle,
 * with LoginAuthContinuation receiving the results. Each call creates a new LiveData and a new
 * observer, so every token received adds another observation.
 */
package ru.torrodex.mobileapp.presentation.ui.profile;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.CoroutineLiveDataKt;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.dataevent.DataEventContext;

import ru.torrodex.mobileapp.data.models.AuthToken;
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel;

import viewmodel.ProfileLiveDataBlock;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment$DktLoginWebView$shouldOverrideUrlLoading$2$1", f = "LoginFragment.kt", l = {}, m = "invokeSuspend")
public final class LoginTokenObserverLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginFragment fragment;

    public LoginTokenObserverLambda(LoginFragment loginFragment, Continuation<? super LoginTokenObserverLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = loginFragment;
    }

    @Override
    public Object invoke(Object argument, Object completion) {
        AuthToken authToken = (AuthToken) argument;
        Continuation continuation = (Continuation) completion;
        LoginTokenObserverLambda loginTokenObserverLambda = new LoginTokenObserverLambda(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        loginTokenObserverLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoginTokenObserverLambda(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProfileViewModel profileViewModel = (ProfileViewModel) this.fragment.profileViewModel();
        // requireNonNull throws NullPointerException if profileViewModel() returned null, before
        // any LiveData is built.
        Objects.requireNonNull(profileViewModel);
        // The liveData builder runs ProfileLiveDataBlock only while the LiveData has an active
        // observer, with no extra coroutine context. It uses the library's default timeout before
        // cancelling the block once observers go inactive.
        LiveData data = CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, CoroutineLiveDataKt.DEFAULT_TIMEOUT, new ProfileLiveDataBlock(profileViewModel, null));
        // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
        // this must run while the view exists.
        LifecycleOwner owner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        LoginFragment loginFragment = this.fragment;
        new DataEventContext<>(owner, null, null, data).observe(new LoginAuthContinuation(loginFragment, null));
        return Unit.INSTANCE;
    }
}
