/*
 * Coroutine body that takes a list of user subscriptions, puts it into the notification settings
 * fragment's adapter and redraws the rows. invoke and create each build a fresh instance carrying
 * the list. invokeSuspend does the work and never suspends, always returning Unit.
 */
package app.profile.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import java.util.List;

import app.cart.mapper.CartMapper;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment$initData$1$1", f = "NotificationSettingsDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class InitDataContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Typed Object so create can store its argument unchecked. invokeSuspend casts it to List, so
    // a non-list value fails there with ClassCastException.
    public Object list;
    public final NotificationSettingsDialogFragment fragment;

    public InitDataContinuation(NotificationSettingsDialogFragment notificationSettingsDialogFragment, Continuation<? super InitDataContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = notificationSettingsDialogFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        Continuation continuation = (Continuation) obj2;
        // A new instance per call leaves this one untouched. Its body then runs at once on the
        // caller's thread, with Unit as the resume value.
        InitDataContinuation lambda = new InitDataContinuation(this.fragment, continuation);
        lambda.list = list;
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        InitDataContinuation lambda = new InitDataContinuation(this.fragment, (Continuation) continuation);
        lambda.list = obj;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through CartMapper.throwOnFailure before the list is touched.
        CartMapper.throwOnFailure(obj);
        List list = (List) this.list;
        NotificationSettingsAdapter notificationSettingsAdapter = this.fragment.notificationAdapter;
        // Same two steps as the adapter's submitList. The fragment's notificationAdapter must
        // already be set.
        notificationSettingsAdapter.subscriptions = list;
        notificationSettingsAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
