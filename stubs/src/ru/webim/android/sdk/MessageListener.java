// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): told of each message
// the session's message holder adds, in order.
package ru.webim.android.sdk;

import app.chat.api.ChatSession;

/**
 * Unlike the SDK's listener, which also hears of changed and removed messages, this stub reports
 * only added ones.
 */
public interface MessageListener {
    /** before is the message shown just before this one, null for the first. */
    void onMessageAdded(ChatSession before, ChatSession message);
}
