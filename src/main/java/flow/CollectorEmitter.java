/*
 * Turns a SendChannel into a FlowCollector. Each emitted value is sent to the channel, so emit
 * suspends whenever send suspends, for example on a full buffer.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorEmitter<T> implements FlowCollector<T> {
    /**
     * The constructor casts the channel, which accepts any supertype of T, to a channel of T so
     * that send can take the emitted value directly.
     */
    public final SendChannel<T> target;

    public CollectorEmitter(SendChannel<? super T> target) {
        this.target = (SendChannel<T>) target;
    }

    @Override
    public Object emit(T value, Continuation<? super Unit> continuation) {
        Object emitIndirect = this.target.send(value, continuation);
        // Suspension passes through unchanged. Any other result of send is replaced by Unit.INSTANCE.
        return emitIndirect == CoroutineSingletons.COROUTINE_SUSPENDED ? emitIndirect : Unit.INSTANCE;
    }
}
