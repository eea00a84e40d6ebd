// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the factories that turn what the server holds into chat messages.
package ii;

import app.chat.api.ChatSession;

import ru.webim.android.sdk.impl.backend.q0_2;

public final class l_2 {
    private l_2() {
    }

    /** Builds messages from the server's records; b is set once the client exists. */
    public abstract static class a_2 {
        public final String a;
        public ii.c_2 b;

        protected a_2(String serverUrl, ii.c_2 urlCreator) {
            this.a = serverUrl;
            this.b = urlCreator;
        }

        public o_2 a(q0_2.Record record) {
            // Messages from the server's side have no client-side id; their server id stands in.
            String id = record.clientSideId != null ? record.clientSideId : "server-" + record.id;
            return new o_2(a, new z_2.b_2(id), record.id, record.senderName, record.type,
                    record.text, record.timestamp, null, ChatSession.MessageSendState.SENT);
        }
    }

    /** Messages of the current chat. */
    public static final class c_2 extends a_2 {
        public c_2(String serverUrl, ii.c_2 urlCreator) {
            super(serverUrl, urlCreator);
        }
    }

    /** Messages of the history. */
    public static final class d_2 extends a_2 {
        public d_2(String serverUrl, ii.c_2 urlCreator) {
            super(serverUrl, urlCreator);
        }
    }

    /** Operators, as the server names them. */
    public static final class e_2 {
        public final String a;

        public e_2(String serverUrl) {
            this.a = serverUrl;
        }
    }

    /** The visitor's own messages, shown at once while they are being sent. */
    public static final class f_2 {
        public final String a;
        public final ii.c_2 b;

        public f_2(String serverUrl, ii.c_2 urlCreator) {
            this.a = serverUrl;
            this.b = urlCreator;
        }

        public o_2 a(z_2.b_2 clientSideId, String text) {
            return new o_2(a, clientSideId, null, null, ChatSession.ChatMessageType.VISITOR, text,
                    System.currentTimeMillis(), null, ChatSession.MessageSendState.SENDING);
        }
    }
}
