// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): a chat message as
// the SDK's Message interface describes it, held in memory.
package ru.webim.android.sdk;

import java.util.Collections;
import java.util.List;

public final class Message {
    public enum Type {
        ACTION_REQUEST,
        CONTACT_REQUEST,
        FILE_FROM_OPERATOR,
        FILE_FROM_VISITOR,
        INFO,
        KEYBOARD,
        KEYBOARD_RESPONSE,
        OPERATOR,
        OPERATOR_BUSY,
        STICKER_VISITOR,
        VISITOR
    }

    public static final class KeyboardButton {
        private final String id;
        private final String text;

        public KeyboardButton(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

    private final String clientSideId;
    private final Type type;
    private final String text;
    private final String senderName;
    private final long time;
    private final List<List<KeyboardButton>> keyboard;

    public Message(String clientSideId, Type type, String text, String senderName, long time, List<List<KeyboardButton>> keyboard) {
        this.clientSideId = clientSideId;
        this.type = type;
        this.text = text;
        this.senderName = senderName;
        this.time = time;
        this.keyboard = keyboard == null ? Collections.<List<KeyboardButton>>emptyList() : keyboard;
    }

    public String getClientSideId() {
        return clientSideId;
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getSenderName() {
        return senderName;
    }

    /** Milliseconds since the epoch. */
    public long getTime() {
        return time;
    }

    /** Rows of buttons of a KEYBOARD message; empty for other types. */
    public List<List<KeyboardButton>> getKeyboardButtons() {
        return keyboard;
    }
}
