/*
 * Process-wide task executor that forwards disk IO, main-thread posting and main-thread checks to
 * a delegate, which starts as a DefaultTaskExecutor. getInstance creates the single instance
 * lazily with double-checked locking.
 */
package arch.executor;

import androidx.arch.core.executor.TaskExecutor;

public class ArchTaskExecutor extends TaskExecutor {
    public static volatile ArchTaskExecutor sInstance;
    /**
     * Public and mutable, and each forwarding call reads it anew, so a replaced delegate takes
     * effect on the next call.
     */
    public TaskExecutor mDelegate = new DefaultTaskExecutor();

    public static ArchTaskExecutor getInstance() {
        // The volatile read lets the unlocked fast path see a fully built instance. The second
        // check inside the lock stops two racing threads from each creating one.
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }
}
