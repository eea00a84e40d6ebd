package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActiveElementFold extends Lambda implements Function2 {
    public static final ActiveElementFold INSTANCE = new ActiveElementFold();

    /**
     * Once the accumulator is true it stays true, so a fold yields true if any element is a
     * PickUpMapBinding.
     */
    @Override
    public Object combine(Object obj, Object kt) {
        boolean acc = ((Boolean) obj).booleanValue();
        CoroutineContext.Element element = (CoroutineContext.Element) kt;
        if (acc || (element instanceof PickUpMapBinding)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public ActiveElementFold() {
        super(2);
    }
}
