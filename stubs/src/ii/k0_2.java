// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: one step of the session poller, which then posts itself again.
package ii;

public final class k0_2 implements Runnable {
    public final SessionPoller a;

    public k0_2(SessionPoller poller) {
        this.a = poller;
    }

    @Override
    public void run() {
        a.c.run();
        if (a.f == this) {
            a.b.postDelayed(this, a.d);
        }
    }
}
