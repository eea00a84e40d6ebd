// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the request that opens the visitor's chat, queued on the action loop.
package ru.webim.android.sdk.impl.backend;

public final class c0_2 extends WebimRequest {
    public final String a;
    public final String b;
    public final String c;
    public final String d;

    public c0_2(j0_2 actions, boolean handlesResult, String clientSideId, String departmentKey, String firstQuestion, String customFields) {
        super(actions, handlesResult);
        this.a = clientSideId;
        this.b = departmentKey;
        this.c = firstQuestion;
        this.d = customFields;
    }

    @Override
    public String run(q0_2 server) {
        // Only the client-side id reaches the server in this stub; the SDK also sends the
        // department key, first question and custom fields.
        return server.e(a);
    }

    @Override
    public void deliver(String error) {
    }
}
