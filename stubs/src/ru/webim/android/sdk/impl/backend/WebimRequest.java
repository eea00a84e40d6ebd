// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): one request an
// action loop takes from its queue and runs against the server.
package ru.webim.android.sdk.impl.backend;

public abstract class WebimRequest {
    public final j0_2 actions;
    /** True when the outcome goes to the request's callback. */
    public final boolean handlesResult;

    protected WebimRequest(j0_2 actions, boolean handlesResult) {
        this.actions = actions;
        this.handlesResult = handlesResult;
    }

    /** Runs on the loop's thread; returns the server's error, or null when it is done. */
    public abstract String run(q0_2 server);

    /** Runs on the callback executor with what run returned. */
    public abstract void deliver(String error);
}
