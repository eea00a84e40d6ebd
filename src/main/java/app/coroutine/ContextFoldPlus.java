package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Combining function for folding context elements into a CoroutineContext accumulator.
 */
public final class ContextFoldPlus extends Lambda implements Function2 {
    public static final ContextFoldPlus INSTANCE = new ContextFoldPlus();

    @Override
    public Object combine(Object acc, Object kt) {
        CoroutineContext context = (CoroutineContext) acc;
        CoroutineContext.Element next = (CoroutineContext.Element) kt;
        // PickUpMapBinding elements are added as their copyForChild() result; every other element
        // is added unchanged.
        if (next instanceof PickUpMapBinding) {
            next = ((PickUpMapBinding) next).copyForChild();
        }
        return context.plus(next);
    }

    public ContextFoldPlus() {
        super(2);
    }
}
