// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: one chat message as the message holder keeps it.
package ii;

import app.chat.api.ChatSession;

import java.util.List;

public final class o_2 implements ChatSession {
    public final String serverUrl;
    public final z_2.b_2 clientSideId;
    public final String currentChatId;
    public final String senderName;
    public final ChatSession.ChatMessageType type;
    public final String text;
    /** Epoch milliseconds. */
    public final long timestamp;
    public final f_2 keyboard;
    public volatile ChatSession.MessageSendState sendState;

    public o_2(String serverUrl, z_2.b_2 clientSideId, String currentChatId, String senderName,
               ChatSession.ChatMessageType type, String text, long timestamp, f_2 keyboard,
               ChatSession.MessageSendState sendState) {
        this.serverUrl = serverUrl;
        this.clientSideId = clientSideId;
        this.currentChatId = currentChatId;
        this.senderName = senderName;
        this.type = type;
        this.text = text;
        this.timestamp = timestamp;
        this.keyboard = keyboard;
        this.sendState = sendState;
    }

    /** A message being sent, its time in microseconds since the epoch. */
    public o_2(String serverUrl, z_2.b_2 clientSideId, String senderName, ChatSession.ChatMessageType type,
               String text, long timeMicros, f_2 keyboard, String currentChatId) {
        this(serverUrl, clientSideId, currentChatId, senderName, type, text, timeMicros / 1000L, keyboard,
                ChatSession.MessageSendState.SENDING);
    }

    @Override
    public ChatSession.ChatVisitorMarker getAuthor() {
        return clientSideId;
    }

    @Override
    public ChatSession.ChatMessageType getType() {
        return type;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getText() {
        return text;
    }

    /** The stand-in keeps no status holder; the send state is in sendState. */
    @Override
    public ChatSession.ChatStatusHolder getStatus() {
        return null;
    }

    @Override
    public String getTitle() {
        return senderName;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getCurrentChatId() {
        return currentChatId;
    }

    @Override
    public ChatSession.ChatKeyboardMarker getKeyboard() {
        return keyboard;
    }

    /** The buttons of a keyboard message, row by row. */
    public static final class f_2 implements ChatSession.ChatKeyboardMarker {
        public final List<List<ChatSession.ChatButtonItem>> a;

        public f_2(List<List<ChatSession.ChatButtonItem>> buttons) {
            this.a = buttons;
        }
    }
}
