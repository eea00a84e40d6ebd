package app.profile.settings;

import com.google.android.material.snackbar.Snackbar;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment;

/**
 * Coroutine block that takes an error and shows its message in a Snackbar made on fragment.requireView().
 * Both t and m build a fresh instance holding the new error in result, so an instance is never
 * reused for a second error.
 */
@bc.e_2(c = "ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment$initData$1$2", f = "NotificationSettingsDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class NotificationErrorSnackbar extends bc.h_2 implements gc.p_2 {
    public Object result;
    public final NotificationSettingsDialogFragment fragment;

    @Override
    public Object t(Object error, Object continuation) {
        Throwable th = (Throwable) error;
        zb.d_2 completion = (zb.d_2) continuation;
        NotificationErrorSnackbar snackbar = new NotificationErrorSnackbar(this.fragment, completion);
        snackbar.result = th;
        vb.o_2 unit = vb.o_2.a;
        snackbar.z(unit);
        return unit;
    }

    @Override
    public final Object z(Object obj) {
        ac.a_2 coroutineSingletons = ac.a_2.COROUTINE_SUSPENDED;
        l4.t0_2.w(obj);
        // result is the error stored by t or m and may be null. The duration 0 passed below is
        // Snackbar.LENGTH_LONG.
        Throwable th = (Throwable) this.result;
        // Shows the error message, or "null" when there is no error
        Snackbar.make(this.fragment.requireView(), String.valueOf(th != null ? th.getMessage() : null), 0).m();
        return vb.o_2.a;
    }

    public NotificationErrorSnackbar(NotificationSettingsDialogFragment notificationSettingsDialogFragment, zb.d_2<? super NotificationErrorSnackbar> continuation) {
        // The 2 matches the two arguments that t receives.
        super(2, (zb.d_2) continuation);
        this.fragment = notificationSettingsDialogFragment;
    }

    @Override
    public final zb.d_2<vb.o_2> m(Object error, zb.d_2<?> completion) {
        NotificationErrorSnackbar fragment = new NotificationErrorSnackbar(this.fragment, (zb.d_2) completion);
        fragment.result = error;
        return (zb.d_2<vb.o_2>) (zb.d_2) fragment;
    }
}
