// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the chat server. The stand-in server lives in this process: one chat per server
// address, kept in memory, with a revision that grows with every record.
package ru.webim.android.sdk.impl.backend;

import app.chat.api.ChatSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class q0_2 {
    private static final Map<String, List<Record>> CHATS = new HashMap<>();
    private static final Map<String, Boolean> OPEN = new HashMap<>();

    public final String a;
    /** True for the API the delta loop uses, false for the one the actions use. */
    public final boolean b;

    public q0_2(String baseUrl, boolean delta) {
        this.a = baseUrl;
        this.b = delta;
    }

    /** A message as the server keeps it; revision is its place in the chat, from 1. */
    public static final class Record {
        public final long revision;
        public final String id;
        public final String clientSideId;
        public final String senderName;
        public final ChatSession.ChatMessageType type;
        public final String text;
        public final long timestamp;

        Record(long revision, String id, String clientSideId, String senderName, ChatSession.ChatMessageType type, String text, long timestamp) {
            this.revision = revision;
            this.id = id;
            this.clientSideId = clientSideId;
            this.senderName = senderName;
            this.type = type;
            this.text = text;
            this.timestamp = timestamp;
        }
    }

    private List<Record> chat() {
        List<Record> chat = CHATS.get(a);
        if (chat == null) {
            chat = new ArrayList<>();
            CHATS.put(a, chat);
        }
        return chat;
    }

    private Record add(String clientSideId, String senderName, ChatSession.ChatMessageType type, String text) {
        List<Record> chat = chat();
        long revision = chat.size() + 1;
        Record record = new Record(revision, String.valueOf(revision), clientSideId, senderName, type, text, System.currentTimeMillis());
        chat.add(record);
        return record;
    }

    /** Takes a visitor's message; a second send of the same client-side id is kept once. Returns an error or null. */
    public String a(String clientSideId, String text) {
        synchronized (CHATS) {
            if (text == null || text.trim().isEmpty()) {
                return "message-empty";
            }
            for (Record record : chat()) {
                if (clientSideId.equals(record.clientSideId)) {
                    return null;
                }
            }
            add(clientSideId, null, ChatSession.ChatMessageType.VISITOR, text);
            OPEN.put(a, true);
            return null;
        }
    }

    /** Takes the answer buttonId to the keyboard message requestMessageId. Returns an error or null. */
    public String b(String requestMessageId, String buttonId) {
        synchronized (CHATS) {
            if (requestMessageId == null) {
                return "request-message-id-not-set";
            }
            if (buttonId == null) {
                return "button-id-not-set";
            }
            for (Record record : chat()) {
                if (requestMessageId.equals(record.id) && record.type == ChatSession.ChatMessageType.KEYBOARD) {
                    add(null, null, ChatSession.ChatMessageType.KEYBOARD_RESPONSE, buttonId);
                    return null;
                }
            }
            return "no-chat";
        }
    }

    /** The records after revision since (all of them for null), in order. */
    public List<Record> c(String since) {
        synchronized (CHATS) {
            long after = since == null ? 0 : Long.parseLong(since);
            List<Record> records = new ArrayList<>();
            for (Record record : chat()) {
                if (record.revision > after) {
                    records.add(record);
                }
            }
            return records;
        }
    }

    public String getUrl() {
        return a;
    }

    /** Opens the visitor's chat. Returns an error or null. */
    public String e(String clientSideId) {
        synchronized (CHATS) {
            OPEN.put(a, true);
            return null;
        }
    }

    /** Whether the visitor's chat is open. */
    public boolean f() {
        synchronized (CHATS) {
            return Boolean.TRUE.equals(OPEN.get(a));
        }
    }

    /** The revision of the last record, null while the chat is empty. */
    public String d() {
        synchronized (CHATS) {
            List<Record> chat = chat();
            return chat.isEmpty() ? null : String.valueOf(chat.size());
        }
    }
}
