package app.loyalty;

import android.util.Log;

import app.cart.mapper.CartMapper;

import gc.p_2;

import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment;

import vb.o_2;

/**
 * Reacting on error.
 * */
@bc.e_2(c = "ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment$setObservers$1$2", f = "LoyaltyHistoryFragment.kt", l = {}, m = "invokeSuspend")
public final class ErrorObserverCoroutine extends bc.h_2 implements p_2 {
    public Object error;

    public final LoyaltyHistoryFragment fragment;

    @Override
    public final Object z(Object obj) {
        final ac.a_2 suspended = ac.a_2.COROUTINE_SUSPENDED;
        CartMapper.throwIfFailure(obj);
        final Throwable th = (Throwable) this.error;
        // Logs under the fragment's screenName. A null error logs a null message and no throwable.
        Log.e(this.fragment.screenName, th == null ? null : th.getMessage(), th);
        return o_2.a;
    }

    @Override
    public Object t(final Object obj, final Object obj2) {
        // Same pattern as the balance observer: a new instance runs z inline and unit is returned.
        final Throwable throwable = (Throwable) obj;
        final ErrorObserverCoroutine coroutine = new ErrorObserverCoroutine(this.fragment, (zb.d_2) obj2);
        coroutine.error = throwable;
        final o_2 unit = o_2.a;
        coroutine.z(unit);
        return unit;
    }

    @Override
    public final zb.d_2<o_2> m(final Object obj, final zb.d_2<?> continuation) {
        // Each call builds its own instance holding the error.
        final ErrorObserverCoroutine ErrorObserverCoroutine = new ErrorObserverCoroutine(this.fragment, (zb.d_2) continuation);
        ErrorObserverCoroutine.error = obj;
        return (zb.d_2<o_2>) (zb.d_2) ErrorObserverCoroutine;
    }

    public ErrorObserverCoroutine(LoyaltyHistoryFragment loyaltyHistoryFragment, zb.d_2<? super ErrorObserverCoroutine> continuation) {
        super(2, (zb.d_2) continuation);
        this.fragment = loyaltyHistoryFragment;
    }
}
