// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the messages of the session in the order shown. It starts from the stored history,
// adds each new message once (by its client-side id) and tells the tracker's listener.
package ii;

import app.chat.api.ChatSession;

import java.util.ArrayList;
import java.util.List;

import messaging.ChatMessageTracker;

public final class n_2 {
    public final e0_2.b_2 a;
    public final e0_2.k_2 b;
    public final y_2 c;
    public boolean d;
    /** The messages in the order shown. */
    public final List<o_2> messages = new ArrayList<>();
    /** Told of each new message; null until a tracker is made. */
    public ChatMessageTracker tracker;

    public n_2(e0_2.b_2 accessChecker, e0_2.k_2 historyProvider, y_2 historyStorage, boolean historyEnded) {
        this.a = accessChecker;
        this.b = historyProvider;
        this.c = historyStorage;
        this.d = historyEnded;
        messages.addAll(historyStorage.a());
    }

    /** Adds message unless one with its id is held already; a stored sent copy marks it sent. */
    public void a(o_2 message) {
        o_2 held = find(message.clientSideId);
        if (held != null) {
            if (message.sendState == ChatSession.MessageSendState.SENT) {
                held.sendState = ChatSession.MessageSendState.SENT;
            }
            return;
        }
        o_2 before = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        messages.add(message);
        c.a(message);
        if (tracker != null) {
            tracker.listener.onMessageAdded(before, message);
        }
    }

    /** Marks the message with this id sent. */
    public void b(z_2.b_2 clientSideId) {
        o_2 held = find(clientSideId);
        if (held != null) {
            held.sendState = ChatSession.MessageSendState.SENT;
        }
    }

    /** Makes tracker the one told of new messages; its listener first hears of those held already. */
    public void a(ChatMessageTracker tracker) {
        a.a();
        this.tracker = tracker;
        for (int i = 0; i < messages.size(); i++) {
            tracker.listener.onMessageAdded(i == 0 ? null : messages.get(i - 1), messages.get(i));
        }
    }

    public List<o_2> a() {
        return new ArrayList<>(messages);
    }

    private o_2 find(z_2.b_2 clientSideId) {
        if (clientSideId == null) {
            return null;
        }
        for (o_2 held : messages) {
            if (clientSideId.equals(held.clientSideId)) {
                return held;
            }
        }
        return null;
    }
}
