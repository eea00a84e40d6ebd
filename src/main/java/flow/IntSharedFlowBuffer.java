/*
 * Acts as an integer StateFlow built on SharedFlowImpl with a replay of one, so getValue reads the
 * most recently emitted number. The constructor emits the starting count. addToLast then emits the
 * latest value plus a delta, and the extra buffer is unbounded with DROP_OLDEST on overflow.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

public final class IntSharedFlowBuffer extends SharedFlowImpl<Integer> implements StateFlow<Integer> {
    public IntSharedFlowBuffer(int count) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(count);
    }

    // Emits the last buffered value increased by delta.
    public final synchronized boolean addToLast(int delta) {
        // For example, if the value is 5, addToLast(3) emits 8, which becomes the new value. The
        // int addition wraps, so Integer.MAX_VALUE plus 1 becomes Integer.MIN_VALUE.
        boolean u;
        // The lock keeps the read and the emit together.
        u = tryEmit(getLastReplayedLocked() + delta);
        return u;
    }

    @Override
    public synchronized Integer getValue() {
        // Synchronized on the same monitor as addToLast, so a read never falls between that
        // method's read and its emit.
        return getLastReplayedLocked();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return super.collect(collector, continuation);
    }
}
