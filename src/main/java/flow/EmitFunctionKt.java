package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitFunctionKt {

    // The collector's emit as a three-argument function: (collector, value, continuation).
    public static final Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> emitFunction;

    public static final class EmitAdapter extends FunctionReferenceImpl implements Function3 {

        /**
         * Single shared adapter. emitFunction always refers to this instance.
         */
        public static final EmitAdapter INSTANCE = new EmitAdapter();

        @Override
        public Object invoke(Object emitter, Object value, Object continuation) {
            return ((FlowCollector) emitter).emit(value, (Continuation) continuation);
        }

        public EmitAdapter() {
            // Arity 3 matches invoke(collector, value, continuation). The strings name the FlowCollector emit
            // member that this adapter forwards to.
            super(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        }
    }

    static {
        EmitAdapter adapter = EmitAdapter.INSTANCE;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(adapter, 3);
        emitFunction = (Function3) adapter;
    }
}
