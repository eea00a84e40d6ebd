package app.checkout.pickup;

import kotlin.ResultKt;

import ac.a_2;
import bc.e_2;
import bc.h_2;
import gc.p_2;
import app.cart.mapper.t0_2;
import vb.o_2;
import zb.d_2;

/**
 * Generated two-argument suspend lambda for the third observer; it always completes with o_2.a.
 */
@e_2(c = "ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment$setObservers$1$3", f = "PickUpMapFragment.kt", l = {}, m = "invokeSuspend")
public final class SetObservers3Lambda extends h_2 implements p_2 {

    public SetObservers3Lambda(d_2<? super SetObservers3Lambda> continuation) {
        super(2, (d_2) continuation);
    }

    @Override
    public final d_2<o_2> m(Object obj, d_2<?> continuation) {
        return (d_2<o_2>) (d_2) new SetObservers3Lambda((d_2) continuation);
    }

    // The lambda body has no work, so invoke runs it inline and leaves the new instance unused.
    @Override
    public Object t(Object obj, Object obj2) {
        // The first argument is ignored; only the continuation in obj2 is used.
        d_2 continuation = (d_2) obj2;
        new SetObservers3Lambda(continuation);
        o_2 result = o_2.a;
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return result;
    }

    // Passes the incoming value to t0_2.w first; the result is always o_2.a.
    @Override
    public final Object z(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return o_2.a;
    }
}
