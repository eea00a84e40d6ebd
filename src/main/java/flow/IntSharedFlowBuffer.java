package flow;

import app.coroutine.f0_2;
import xe.d_2;
import ye.h0_2;
import ye.o0_2;

public final class IntSharedFlowBuffer extends h0_2<Integer> implements o0_2<Integer> {
    public IntSharedFlowBuffer(int count) {
        // DROP_OLDEST overflow. The constructor then emits count as the first value.
        super(1, Integer.MAX_VALUE, d_2.DROP_OLDEST);
        g(count);
    }

    // Emits the last buffered value increased by delta.
    public final synchronized boolean addToLast(int delta) {
        boolean u;
        Object[] objArr = this.w;
        f0_2.k(objArr);
        // Masking with length - 1 wraps correctly only when the array length is a power of two.
        // The lock keeps the read and the emit together.
        u = g(((Number) objArr[(int) (x + (int) (r() + z - x) - 1L) & objArr.length - 1]).intValue() + delta);
        return u;
    }
}
