/*
 * Wraps a Throwable callback as an untyped Function1: both handleCancellation and invoke pass the
 * throwable straight to the wrapped handler, and invoke then returns Unit.
 */
package app.coroutine;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CancelHandler implements Function1 {
    public final Function1<Throwable, Unit> handler;

    public CancelHandler(Function1<? super Throwable, Unit> function1) {
        this.handler = (Function1<Throwable, Unit>) function1;
    }

    public void handleCancellation(Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument fails this cast with ClassCastException before the handler
        // runs.
        Throwable th = (Throwable) obj;
        this.handler.invoke(th);
        return Unit.INSTANCE;
    }
}
