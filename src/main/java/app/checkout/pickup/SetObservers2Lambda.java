package app.checkout.pickup;

import kotlin.ResultKt;

import ac.a_2;
import bc.e_2;
import bc.h_2;
import gc.l_2;
import app.cart.mapper.t0_2;
import vb.o_2;
import zb.d_2;

/**
 * Generated suspend lambda for the second observer; every entry point returns o_2.a and does no
 * other work.
 */
@e_2(c = "ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment$setObservers$1$2", f = "PickUpMapFragment.kt", l = {}, m = "invokeSuspend")
public final class SetObservers2Lambda extends h_2 implements l_2 {

    public SetObservers2Lambda(d_2<? super SetObservers2Lambda> continuation) {
        super(1, (d_2) continuation);
    }

    // Builds a fresh instance bound to the given continuation; the lambda captures no state.
    @Override
    public final d_2<o_2> x(d_2<?> continuation) {
        return (d_2<o_2>) (d_2) new SetObservers2Lambda((d_2) continuation);
    }

    // The lambda body has no work, so invoke runs it inline and leaves the new instance unused.
    @Override
    public Object v(Object obj) {
        d_2 continuation = (d_2) obj;
        new SetObservers2Lambda(continuation);
        o_2 result = o_2.a;
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return result;
    }

    // Passes the incoming value to t0_2.w before returning; the result is always o_2.a.
    @Override
    public final Object z(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return o_2.a;
    }
}
