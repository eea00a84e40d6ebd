// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: client-side message ids.
package ii;

import app.chat.api.ChatSession;

import java.security.SecureRandom;

public final class z_2 {
    private static final SecureRandom RANDOM = new SecureRandom();

    private z_2() {
    }

    public static String newId() {
        return a();
    }

    /** A new random id: 32 hex digits. */
    public static String a() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder id = new StringBuilder(32);
        for (byte b : bytes) {
            id.append(String.format("%02x", b & 0xff));
        }
        return id.toString();
    }

    /** The id of one message, as the message stream and its callbacks pass it around. */
    public static final class b_2 implements ChatSession.ChatVisitorMarker {
        public final String a;

        public b_2(String id) {
            this.a = id;
        }

        public String getValue() {
            return a;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof b_2 && ((b_2) other).a.equals(a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        @Override
        public String toString() {
            return a;
        }
    }
}
