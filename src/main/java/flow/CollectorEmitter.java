package flow;

import ac.a_2;
import vb.o_2;
import xe.r_2;
import ye.e_2;
import zb.d_2;

public final class CollectorEmitter<T> implements e_2<T> {
    public final r_2<T> target;

    public CollectorEmitter(r_2<? super T> target) {
        this.target = (r_2<T>) target;
    }

    @Override
    public Object a(T value, d_2<? super o_2> continuation) {
        Object emitIndirect = this.target.n(value, continuation);
        // Suspension passes through unchanged. Any other result of n is replaced by o_2.a.
        return emitIndirect == a_2.COROUTINE_SUSPENDED ? emitIndirect : o_2.a;
    }
}
