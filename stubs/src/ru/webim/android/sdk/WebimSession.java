// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): a session whose
// stream keeps the messages in memory; while paused, new messages wait and reach the trackers on
// resume. A destroyed session refuses further use, as the SDK's does.
package ru.webim.android.sdk;

public final class WebimSession {
    private final String accountName;
    private final String location;
    private final MessageStream stream = new MessageStream(this);
    private boolean paused = true;
    private boolean destroyed;

    WebimSession(String accountName, String location) {
        this.accountName = accountName;
        this.location = location;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getLocation() {
        return location;
    }

    public MessageStream getStream() {
        checkAlive();
        return stream;
    }

    public void resume() {
        checkAlive();
        paused = false;
        stream.deliverPending();
    }

    public void pause() {
        if (!destroyed) {
            paused = true;
        }
    }

    public void destroy() {
        destroyed = true;
        paused = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    boolean isPaused() {
        return paused;
    }

    void checkAlive() {
        if (destroyed) {
            throw new IllegalStateException("Session is destroyed");
        }
    }
}
