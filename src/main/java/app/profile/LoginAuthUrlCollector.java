/*
 * A coroutine block that takes an emitted AuthData value and opens its redirect URI in the WebView
 * that is the root of the login fragment's binding. A null URI only logs a warning. invoke builds
 * a fresh instance through create, stores the value on it and runs invokeSuspend at once. The body
 * has no suspension points, so it finishes within that call and returns Unit.
 */
package app.profile;

import ru.torrodex.mobileapp.databinding.FragmentLoginBinding;
import android.util.Log;
import ru.torrodex.mobileapp.databinding.FragmentLoginBinding;
import android.webkit.WebView;

import ru.torrodex.mobileapp.databinding.FragmentLoginBinding;
import kotlin.Unit;
import ru.torrodex.mobileapp.databinding.FragmentLoginBinding;
import kotlin.coroutines.Continuation;
import ru.torrodex.mobileapp.databinding.FragmentLoginBinding;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import ru.torrodex.mobileapp.databinding.FragmentLoginBinding;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ru.torrodex.mobileapp.databinding.FragmentLoginBinding;
import kotlin.jvm.functions.Function2;

import ru.torrodex.mobileapp.databinding.FragmentLoginBinding;
import app.dataevent.DataEventContext;

import ru.torrodex.mobileapp.databinding.FragmentLoginBinding;
import ru.torrodex.mobileapp.data.models.AuthData;
import ru.torrodex.mobileapp.databinding.FragmentLoginBinding;
import ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment;

/**
 * Обработчик получения URL для авторизации
 */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment$onViewCreated$3$1", f = "LoginFragment.kt", l = {}, m = "invokeSuspend")
public final class LoginAuthUrlCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set by create before invokeSuspend runs. On an instance built only through the constructor
    // it is null, and invokeSuspend would throw when it reads the redirect URI.
    public Object authData;

    public final DataEventContext<AuthData> authFlow;

    public final LoginFragment fragment;

    public LoginAuthUrlCollector(DataEventContext<AuthData> authFlow, LoginFragment fragment, Continuation<? super LoginAuthUrlCollector> completion) {
        super(2, (Continuation) completion);
        this.authFlow = authFlow;
        this.fragment = fragment;
    }

    /**
     * Обработка полученного URL
     */
    @Override
    public final Object invokeSuspend(Object result) {
        AuthData authData = (AuthData) this.authData;
        // The URI is logged before the null check, so a missing URI is logged here as "null" and
        // then again by the warning below.
        Log.d("LOGIN", "Got auth URL: " + authData.getRedirectUri());
        String redirectUri = authData.getRedirectUri();
        if (redirectUri != null) {
            FragmentLoginBinding binding = fragment.binding;
            // The binding root is a WebView, so the page loads inside the login screen rather than
            // in an external browser.
            binding.getRoot().loadUrl(redirectUri);
        } else {
            Log.w("LOGIN", "Something with url = " + authData.getRedirectUri());
        }
        return Unit.INSTANCE;
    }

    /**
     * Создание корутины обработки URL
     */
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call makes a new instance that holds its own value, so values emitted one after
        // another never share state. The receiving instance only serves as a template for its
        // captured fields.
        LoginAuthUrlCollector collector = new LoginAuthUrlCollector(authFlow, fragment, (Continuation) completion);
        collector.authData = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 is cast to AuthData, so any other argument type fails here with ClassCastException.
        // invokeSuspend ignores the Unit result argument.
        return ((LoginAuthUrlCollector) (Continuation) create((AuthData) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
