// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: builds the address of a file the chat server holds.
package ii;

import ru.webim.android.sdk.impl.backend.n0_2;

public final class c_2 {
    public final n0_2.b_2 a;
    public final String b;

    public c_2(n0_2.b_2 client, String serverUrl) {
        this.a = client;
        this.b = serverUrl;
    }

}
