// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the destroy action that stops the history poller.
package ii;

public final class d0_2 implements Runnable {
    public final e0_2.h_2 a;

    public d0_2(e0_2.h_2 historyPoller) {
        this.a = historyPoller;
    }

    @Override
    public void run() {
        a.c();
    }
}
