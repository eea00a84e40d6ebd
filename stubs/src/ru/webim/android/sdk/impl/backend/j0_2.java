// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the actions of a session, each queued as a request on a loop.
package ru.webim.android.sdk.impl.backend;

public final class j0_2 {
    /** The loop that runs the visitor's actions. */
    public final a_2 a;
    /** The loop for requests made in the background. */
    public final a_2 b;
    public final q0_2 c;

    public j0_2(q0_2 server, a_2 actionLoop, a_2 backgroundLoop) {
        this.c = server;
        this.a = actionLoop;
        this.b = backgroundLoop;
    }
}
