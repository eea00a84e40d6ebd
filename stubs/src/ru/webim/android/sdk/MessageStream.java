// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): the message stream of
// a session. Sent messages and keyboard answers are kept in order; every tracker first receives the
// history, then each new message while the session runs.
package ru.webim.android.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MessageStream {
    private final WebimSession session;
    private final List<Message> messages = new ArrayList<>();
    private final List<MessageListener> listeners = new ArrayList<>();
    private int delivered;

    MessageStream(WebimSession session) {
        this.session = session;
    }

    /** Sends a visitor text message and returns its client-side id. */
    public String sendMessage(String text) {
        session.checkAlive();
        String id = UUID.randomUUID().toString();
        add(new Message(id, Message.Type.VISITOR, text, null, System.currentTimeMillis(), null));
        return id;
    }

    /** Answers the keyboard of message requestMessageId with the button buttonId. */
    public String sendKeyboardRequest(String requestMessageId, String buttonId) {
        session.checkAlive();
        String id = UUID.randomUUID().toString();
        add(new Message(id, Message.Type.KEYBOARD_RESPONSE, buttonId, requestMessageId, System.currentTimeMillis(), null));
        return id;
    }

    /** Adds a message that arrived from the chat's other side. */
    public void receive(Message message) {
        session.checkAlive();
        add(message);
    }

    public void newMessageTracker(MessageListener listener) {
        session.checkAlive();
        listeners.add(listener);
        for (int i = 0; i < delivered; i++) {
            listener.messageAdded(i == 0 ? null : messages.get(i - 1), messages.get(i));
        }
    }

    public List<Message> getMessages() {
        return new ArrayList<>(messages);
    }

    private void add(Message message) {
        messages.add(message);
        deliverPending();
    }

    void deliverPending() {
        if (session.isPaused()) {
            return;
        }
        while (delivered < messages.size()) {
            Message before = delivered == 0 ? null : messages.get(delivered - 1);
            Message message = messages.get(delivered++);
            for (MessageListener listener : new ArrayList<>(listeners)) {
                listener.messageAdded(before, message);
            }
        }
    }
}
