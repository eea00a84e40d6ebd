// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the answer to a keyboard message, queued on the action loop.
package ru.webim.android.sdk.impl.backend;

import ii.u_2;

public final class h0_2 extends WebimRequest {
    public final String a;
    public final String b;
    public final u_2 c;

    public h0_2(j0_2 actions, boolean handlesResult, String requestMessageId, String buttonId, u_2 callback) {
        super(actions, handlesResult);
        this.a = requestMessageId;
        this.b = buttonId;
        this.c = callback;
    }

    @Override
    public String run(q0_2 server) {
        return server.b(a, b);
    }

    @Override
    public void deliver(String error) {
        if (c != null) {
            c.a(error);
        }
    }
}
