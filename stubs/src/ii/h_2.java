// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: tells the server the visitor is typing. The stand-in server shows no typing, so it
// only holds its handler and actions.
package ii;

import android.os.Handler;

import ru.webim.android.sdk.impl.backend.j0_2;

public final class h_2 {
    public final Handler a;
    public final j0_2 b;

    public h_2(Handler handler, j0_2 actions) {
        this.a = handler;
        this.b = actions;
    }
}
