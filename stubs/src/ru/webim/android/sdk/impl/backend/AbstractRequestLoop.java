// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): what the request loops
// share: started once (h), then resumed (f) and paused (d) with the screen, and stopped for good.
package ru.webim.android.sdk.impl.backend;

public abstract class AbstractRequestLoop {
    /** Runs results on the session's thread. */
    public final ii.e0_2.f_2 c;
    /** Told of the errors no request callback takes. */
    public final ii.e0_2.d_2 d;
    private boolean started;
    private boolean running;
    private boolean stopped;

    protected AbstractRequestLoop(ii.e0_2.f_2 callbackExecutor, ii.e0_2.d_2 errorListener) {
        this.c = callbackExecutor;
        this.d = errorListener;
    }

    /** Starts the loop; later calls do nothing. */
    public void h() {
        synchronized (this) {
            if (started || stopped) {
                return;
            }
            started = true;
        }
        onStart();
    }

    public synchronized void f() {
        running = true;
        notifyAll();
    }

    public synchronized void d() {
        running = false;
    }

    public void stop() {
        synchronized (this) {
            if (stopped) {
                return;
            }
            stopped = true;
            running = false;
            notifyAll();
        }
        onStop();
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /** Waits while paused; false once the loop is stopped. */
    protected synchronized boolean awaitRunning() throws InterruptedException {
        while (!running && !stopped) {
            wait();
        }
        return !stopped;
    }

    protected void onStart() {
    }

    /** A request the server refused with an error no callback takes: url, error and HTTP code. */
    public static final class AbortByWebimErrorException extends Exception {
        public final String url;
        public final String r;
        public final int s;

        public AbortByWebimErrorException(String url, String error, int httpCode) {
            super(error);
            this.url = url;
            this.r = error;
            this.s = httpCode;
        }
    }

    protected void onStop() {
    }
}
