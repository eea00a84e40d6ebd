// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the destroy action that stops the client's loops.
package ii;

import ru.webim.android.sdk.impl.backend.n0_2;

public final class c0_2 implements Runnable {
    public final n0_2.b_2 a;

    public c0_2(n0_2.b_2 client) {
        this.a = client;
    }

    @Override
    public void run() {
        a.a();
    }
}
