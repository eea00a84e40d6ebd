package flow;

import zb.d_2;
import zb.f_2;

public final class StackFrameContinuation<T> implements d_2<T>, bc.d_2 {
    public final d_2<T> delegate;
    public final f_2 context;

    public StackFrameContinuation(d_2<? super T> continuation, f_2 coroutineContext) {
        this.delegate = (d_2<T>) continuation;
        this.context = coroutineContext;
    }

    @Override
    public f_2 c() {
        return this.context;
    }

    @Override
    public bc.d_2 f() {
        // The delegate is offered as the caller frame only when it is a bc.d_2. Otherwise the
        // frame chain ends here.
        d_2<T> continuation = this.delegate;
        if (continuation instanceof bc.d_2) {
            return (bc.d_2) continuation;
        }
        return null;
    }

    @Override
    public void i(Object result) {
        // Resumption goes straight to the delegate. The stored context is only reported through
        // c().
        this.delegate.i(result);
    }
}
