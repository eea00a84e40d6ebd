package app.coroutine;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.Unit;

public interface Job extends CoroutineContext.Element {
    int FLAGS = initFlags();

    static int initFlags() {
        return 0;
    }

    /**
     * initEnabled always returns true; the handlers field is only read.
     */
    boolean ENABLED = initEnabled();

    static boolean initEnabled() {
        List<CoroutineExceptionHandler> handlers = ExceptionHandlers.handlers;
        return true;
    }

    CancellationException getCancellationException();

    final class JobDefaults {
        /**
         * Always cancels with null, whatever exception, mask or marker is passed.
         */
        public static void cancelWithDefaults(Job job, CancellationException cancellationException, int i, Object obj) {
            job.cancel(null);
        }

        /**
         * Bit 0 of i resets z to false and bit 1 resets z2 to true. For example, i = 3 calls
         * invokeOnCompletionWith(false, true, function1), and i = 0 keeps both arguments.
         */
        public static DisposableHandle invokeOnCompletionWithDefaults(Job job, boolean z, boolean z2, Function1 function1, int i, Object obj) {
            if ((i & 1) != 0) {
                z = false;
            }
            if ((i & 2) != 0) {
                z2 = true;
            }
            return job.invokeOnCompletionWith(z, z2, function1);
        }
    }

    /**
     * A single shared key under which a Job is looked up in a CoroutineContext.
     */
    final class JobKey implements CoroutineContext.Key<Job> {
        public static final JobKey KEY;

        static {
            JobKey jobKey = new JobKey();
            KEY = jobKey;
        }
    }

    boolean isCompleted();

    DisposableHandle invokeOnCompletion(Function1<? super Throwable, Unit> function1);

    boolean isActive();

    void cancel(CancellationException cancellationException);

    Object join(Continuation<? super Unit> continuation);

    DisposableHandle invokeOnCompletionWith(boolean z, boolean z2, Function1<? super Throwable, Unit> function1);

    boolean start();

    ChildHandle attachChild(ChildJob childJob);
}
