package app.profile.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import com.google.android.material.snackbar.Snackbar;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment;

/**
 * Coroutine block that takes an error and shows its message in a Snackbar made on fragment.requireView().
 * Both t and m build a fresh instance holding the new error in result, so an instance is never
 * reused for a second error.
 */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment$initData$1$2", f = "NotificationSettingsDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class NotificationErrorSnackbar extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final NotificationSettingsDialogFragment fragment;

    @Override
    public Object invoke(Object error, Object continuation) {
        Throwable th = (Throwable) error;
        Continuation completion = (Continuation) continuation;
        NotificationErrorSnackbar snackbar = new NotificationErrorSnackbar(this.fragment, completion);
        snackbar.result = th;
        Unit unit = Unit.INSTANCE;
        snackbar.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // result is the error stored by t or m and may be null. The duration 0 passed below is
        // Snackbar.LENGTH_LONG.
        Throwable th = (Throwable) this.result;
        // Shows the error message, or "null" when there is no error
        Snackbar.make(this.fragment.requireView(), String.valueOf(th != null ? th.getMessage() : null), 0).show();
        return Unit.INSTANCE;
    }

    public NotificationErrorSnackbar(NotificationSettingsDialogFragment notificationSettingsDialogFragment, Continuation<? super NotificationErrorSnackbar> continuation) {
        // The 2 matches the two arguments that t receives.
        super(2, (Continuation) continuation);
        this.fragment = notificationSettingsDialogFragment;
    }

    @Override
    public final Continuation<Unit> create(Object error, Continuation<?> completion) {
        NotificationErrorSnackbar fragment = new NotificationErrorSnackbar(this.fragment, (Continuation) completion);
        fragment.result = error;
        return (Continuation<Unit>) (Continuation) fragment;
    }
}
