/*
 * A fold step for building a new coroutine context: each call adds one element to the accumulated
 * context and returns the sum, so folding a context's elements through it rebuilds that context
 * with copyable elements replaced by their child copies.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class ContextFoldPlus extends Lambda implements Function2 {
    public static final ContextFoldPlus INSTANCE = new ContextFoldPlus();

    @Override
    public Object invoke(Object acc, Object kt) {
        CoroutineContext context = (CoroutineContext) acc;
        CoroutineContext.Element next = (CoroutineContext.Element) kt;
        // CopyableThreadContextElement elements are added as their copyForChild() result; every other element
        // is added unchanged.
        if (next instanceof CopyableThreadContextElement) {
            next = ((CopyableThreadContextElement) next).copyForChild();
        }
        // plus replaces any element in the accumulator that has the same key, so a later element
        // of a key wins over an earlier one.
        return context.plus(next);
    }

    public ContextFoldPlus() {
        super(2);
    }
}
