package app.profile.settings;

import java.util.List;

import ac.a_2;
import app.cart.mapper.CartMapper;
import bc.e_2;
import bc.h_2;
import gc.p_2;
import vb.o_2;
import zb.d_2;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment;

/**
 * Runs once per received list and replaces the adapter's subscriptions with it.
 */
@e_2(c = "ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment$initData$1$1", f = "NotificationSettingsDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class InitDataContinuation extends h_2 implements p_2 {
    public Object list;
    public final NotificationSettingsDialogFragment fragment;

    public InitDataContinuation(NotificationSettingsDialogFragment notificationSettingsDialogFragment, d_2<? super InitDataContinuation> continuation) {
        super(2, (d_2) continuation);
        this.fragment = notificationSettingsDialogFragment;
    }

    @Override
    public Object t(Object obj, Object obj2) {
        List list = (List) obj;
        d_2 continuation = (d_2) obj2;
        // Each call builds a fresh instance carrying the received list and runs it straight
        // through z, returning unit.
        InitDataContinuation lambda = new InitDataContinuation(this.fragment, continuation);
        lambda.list = list;
        o_2 unit = o_2.a;
        lambda.z(unit);
        return unit;
    }

    @Override
    public final d_2<o_2> m(Object obj, d_2<?> continuation) {
        // Same setup as t, but the instance is returned without running.
        InitDataContinuation lambda = new InitDataContinuation(this.fragment, (d_2) continuation);
        lambda.list = obj;
        return (d_2<o_2>) (d_2) lambda;
    }

    @Override
    public final Object z(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        CartMapper.throwOnFailure(obj);
        List list = (List) this.list;
        NotificationSettingsAdapter notificationSettingsAdapter = this.fragment.notificationAdapter;
        // The list is assigned wholesale. The row count then follows its size, and null gives zero
        // rows.
        notificationSettingsAdapter.subscriptions = list;
        notificationSettingsAdapter.p.b();
        return o_2.a;
    }
}
