// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the client builder's settings, the servers it builds, the wrapper that hands new
// session params to the loops, and the client holding the three loops.
package ru.webim.android.sdk.impl.backend;

import app.chat.api.PushProvider;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class n0_2 {
    public String a;
    public ru.webim.android.sdk.impl.backend.b_2 b;
    public String c;
    public ii.e0_2.f_2 d;
    public ii.e0_2.c_2 e;
    public String f;
    public ii.e0_2.d_2 g;
    public String h;
    public String i;
    public String j;
    public String k;
    public PushProvider l;
    public String m;
    public String n;
    public ii.e0_2.n_2 o;
    public String p;
    public String q;
    public String r;
    public String s;
    public SSLSocketFactory t;
    public X509TrustManager u;
    public String v;

    /** The server at baseUrl; the stand-in server is in memory, so no socket settings apply. */
    public static q0_2 a(String baseUrl, boolean delta, SSLSocketFactory socketFactory, X509TrustManager trustManager) {
        return new q0_2(baseUrl, delta);
    }

    /** Stores new session params and gives the page id and token to both action loops. */
    public static final class a_2 {
        public final ii.e0_2.n_2 a;
        public final ru.webim.android.sdk.impl.backend.a_2 b;
        public final ru.webim.android.sdk.impl.backend.a_2 c;
        public final Runnable d;

        public a_2(ii.e0_2.n_2 listener, ru.webim.android.sdk.impl.backend.a_2 actionLoop,
                   ru.webim.android.sdk.impl.backend.a_2 backgroundLoop, Runnable onChanged) {
            this.a = listener;
            this.b = actionLoop;
            this.c = backgroundLoop;
            this.d = onChanged;
        }

        public void a(String visitor, String sessionId, ru.webim.android.sdk.impl.backend.b_2 authData) {
            b.j = authData;
            c.j = authData;
            if (a != null) {
                a.a(visitor, sessionId, authData);
            }
            if (d != null) {
                d.run();
            }
        }
    }

    /** The client: its action, delta and background loops and the actions over them. */
    public static final class b_2 {
        public final ru.webim.android.sdk.impl.backend.a_2 b;
        public final r_2 c;
        public final ru.webim.android.sdk.impl.backend.a_2 d;
        public final j0_2 e;
        public final Runnable f;

        public b_2(ru.webim.android.sdk.impl.backend.a_2 actionLoop, r_2 deltaLoop,
                   ru.webim.android.sdk.impl.backend.a_2 backgroundLoop, j0_2 actions, Runnable onStop) {
            this.b = actionLoop;
            this.c = deltaLoop;
            this.d = backgroundLoop;
            this.e = actions;
            this.f = onStop;
        }

        /** Stops the three loops for good. */
        public void a() {
            b.stop();
            c.stop();
            d.stop();
            if (f != null) {
                f.run();
            }
        }
    }
}
