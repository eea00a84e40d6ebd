/*
 * Default executor behind ArchTaskExecutor. Disk work runs on a fixed pool of four named threads,
 * and main-thread work is posted through a Handler on the main Looper that is built on first use.
 * That handler is made asynchronous where the platform allows it, so its messages are not held
 * back by sync barriers on the main queue.
 */
package arch.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultTaskExecutor extends TaskExecutor {
    /**
     * Guards only the lazy creation of mMainHandler.
     */
    public final Object mLock = new Object();

    /**
     * At most four disk tasks run at once; further ones wait in the pool's unbounded queue.
     */
    public final ExecutorService mDiskIO = Executors.newFixedThreadPool(4, new ThreadFactory() {
        public final AtomicInteger mThreadId = new AtomicInteger(0);
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            // The counter yields arch_disk_io_0, arch_disk_io_1 and so on, in creation order.
            t.setName(String.format("arch_disk_io_%d", mThreadId.getAndIncrement()));
            return t;

        }
    });

    /**
     * Volatile so the unlocked check in postToMainThread sees a handler published by another
     * thread.
     */
    public volatile Handler mMainHandler;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDiskIO.execute(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        if (mMainHandler == null) {
            synchronized (mLock) {
                // Checked again under the lock so two first callers don't each build a handler.
                if (mMainHandler == null) {
                    mMainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        mMainHandler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        // Compares threads, so it is true only when the caller runs on the main looper's own
        // thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    // Creates an asynchronous handler, through the hidden constructor before API 28.
    public static Handler createHandler(Looper looper) {
        // Handler.createAsync is public from API 28 onward.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        try {
            // Before API 28, reflection looks up the constructor whose boolean argument marks the
            // handler asynchronous.
            Constructor<Handler> ctor = Handler.class.getDeclaredConstructor(Looper.class,
                    Handler.Callback.class, boolean.class);
            return ctor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // ignored
        } catch (InvocationTargetException e) {
            // If the constructor itself throws, a plain synchronous handler is used instead.
            return new Handler(looper);
        }
        // Reached when the constructor cannot be found, accessed or instantiated, again giving a
        // plain handler.
        return new Handler(looper);
    }
}
