// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: a history poll posted for later, asking for what came after revision b.
package ii;

public final class i0_2 implements Runnable {
    public final e0_2.h_2 a;
    public final String b;

    public i0_2(e0_2.h_2 historyPoller, String revision) {
        this.a = historyPoller;
        this.b = revision;
    }

    @Override
    public void run() {
        a.e(b, false);
    }
}
