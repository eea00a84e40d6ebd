package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JobKeyLookup extends Lambda implements Function1 {
    public static final JobKeyLookup INSTANCE = new JobKeyLookup();

    /**
     * Returns the element only when it is a CoroutineDispatcher and null otherwise, acting as a
     * checked cast.
     */
    @Override
    public Object invoke(Object obj) {
        CoroutineContext.Element it = (CoroutineContext.Element) obj;
        if (!(it instanceof CoroutineDispatcher)) {
            it = null;
        }
        return it;
    }

    public JobKeyLookup() {
        super(1);
    }
}
