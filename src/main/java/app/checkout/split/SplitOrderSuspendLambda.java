package app.checkout.split;

import kotlin.ResultKt;


@bc.e_2(
        c = "com.example.mobileapp.presentation.ui.checkout.split.SplitOrderFragment$setObservers$1$3",
        f = "SplitOrderFragment.kt",
        l = {},
        m = "invokeSuspend")
public final class SplitOrderSuspendLambda extends bc.h_2 implements gc.p_2 {
    public SplitOrderSuspendLambda(zb.d_2<? super SplitOrderSuspendLambda> continuation) {
        super(2, (zb.d_2) continuation);
    }

    @Override
    public final zb.d_2<vb.o_2> m(Object obj, zb.d_2<?> continuation) {
        return (zb.d_2<vb.o_2>) (zb.d_2) new SplitOrderSuspendLambda((zb.d_2) continuation);
    }

    @Override
    public Object t(Object throwable, Object continuation) {
        return new SplitOrderSuspendLambda((zb.d_2) continuation).z(vb.o_2.a);
    }

    @Override
    public final Object z(Object obj) {
        ac.a_2 coroutineSingletons = ac.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        return vb.o_2.a;
    }
}
