// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: a visitor's text message, queued on the action loop.
package ru.webim.android.sdk.impl.backend;

import ii.u_2;

public final class e0_2 extends WebimRequest {
    public final String a;
    public final String b;
    public final boolean c;
    public final String d;
    public final u_2 e;

    public e0_2(j0_2 actions, boolean handlesResult, String message, String clientSideId, boolean isHintQuestion, String dataJson, u_2 callback) {
        super(actions, handlesResult);
        this.a = message;
        this.b = clientSideId;
        this.c = isHintQuestion;
        this.d = dataJson;
        this.e = callback;
    }

    @Override
    public String run(q0_2 server) {
        // The hint flag and data JSON are kept but never sent in this stub, unlike the SDK, which
        // sends both with the message.
        return server.a(b, a);
    }

    @Override
    public void deliver(String error) {
        if (e != null) {
            e.a(error);
        }
    }
}
