// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): runs a check of the
// session every d milliseconds on handler b while the screen shows the chat.
package ii;

import android.os.Handler;

public final class SessionPoller {
    public final Handler b;
    public final Runnable c;
    public final long d;
    /** The step posted now, null while stopped. */
    public Runnable f;

    public SessionPoller(Handler handler, Runnable check, long intervalMillis) {
        this.b = handler;
        this.c = check;
        this.d = intervalMillis;
    }

    /** Stops the polling. */
    public void a() {
        if (f != null) {
            b.removeCallbacks(f);
            f = null;
        }
    }
}
