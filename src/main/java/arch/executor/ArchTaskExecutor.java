package arch.executor;

import androidx.fragment.app.y_2;

/**
 * Process-wide executor that forwards both operations to mDelegate. mDelegate is public and can be
 * swapped for another implementation.
 */
public class ArchTaskExecutor extends y_2 {
    public static volatile ArchTaskExecutor sInstance;
    public y_2 mDelegate = new DefaultTaskExecutor();

    /**
     * Double-checked locking. sInstance is volatile, so other threads never see a half-built
     * instance.
     */
    public static ArchTaskExecutor getInstance() {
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
    public void T(Runnable runnable) {
        mDelegate.T(runnable);
    }

    @Override
    public boolean J() {
        return mDelegate.J();
    }
}
