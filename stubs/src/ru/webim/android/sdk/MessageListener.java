// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): told of each message
// the stream adds, in order.
package ru.webim.android.sdk;

public interface MessageListener {
    void messageAdded(Message before, Message message);
}
