package flow;

import gc.q_2;
import hc.a0_2;
import hc.h_2;
import vb.o_2;
import ye.e_2;
import zb.d_2;

public final class EmitFunctionKt {

    // The collector's emit as a three-argument function: (collector, value, continuation).
    public static final q_2<e_2<Object>, Object, d_2<? super o_2>, Object> emitFunction;

    public static final class EmitAdapter extends h_2 implements q_2 {

        /**
         * Single shared adapter. emitFunction always refers to this instance.
         */
        public static final EmitAdapter INSTANCE = new EmitAdapter();

        @Override
        public Object s(Object emitter, Object value, Object continuation) {
            return ((e_2) emitter).a(value, (d_2) continuation);
        }

        public EmitAdapter() {
            // Arity 3 matches s(collector, value, continuation). The strings name the e_2 emit
            // member that this adapter forwards to.
            super(3, e_2.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        }
    }

    static {
        EmitAdapter adapter = EmitAdapter.INSTANCE;
        a0_2.b(adapter, 3);
        emitFunction = (q_2) adapter;
    }
}
