// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the session the app builds step by step, and the parts it is built from.
package ii;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;

import app.chat.api.ChatErrorListener;
import app.chat.api.ConnectionErrorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import ru.webim.android.sdk.WebimError;
import ru.webim.android.sdk.WebimSession;
import ru.webim.android.sdk.impl.backend.j0_2;
import ru.webim.android.sdk.impl.backend.n0_2;
import ru.webim.android.sdk.impl.backend.q0_2;

public final class e0_2 implements WebimSession {
    public final b_2 a;
    public final n0_2.b_2 b;
    public final m_2 c;
    public final h_2 d;
    public final SessionPoller e;
    public final t_2 f;
    /** Set once the loops have been started. */
    public boolean g;

    public e0_2(b_2 accessChecker, m_2 destroyer, n0_2.b_2 client, h_2 historyPoller, t_2 stream, SessionPoller sessionPoller) {
        this.a = accessChecker;
        this.c = destroyer;
        this.b = client;
        this.d = historyPoller;
        this.f = stream;
        this.e = sessionPoller;
    }

    /** Checks the session is used on its own thread and not destroyed. */
    public void a() {
        a.a();
    }

    public t_2 getStream() {
        return f;
    }

    /**
     * The session's preferences. The SDK encrypts them; the stand-in has no encryption library, so
     * they are plain private preferences.
     */
    public static SharedPreferences c(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Forgets the visitor: session ids, history state, and the history kept under its database name. */
    public static void b(Context context, SharedPreferences preferences) {
        String dbName = preferences.getString("history_db_name", null);
        preferences.edit().remove("visitor").remove("visitor_ext").remove("session_id").remove("page_id")
                .remove("auth_token").remove("history_revision").remove("history_ended")
                .remove("history_db_name").remove("history_db_password").remove("read_before_timestamp").apply();
        if (dbName != null) {
            context.deleteDatabase(dbName);
        }
    }

    /** Refuses use from another thread than the session's and use after destroy. */
    public static final class b_2 {
        public final Thread a;
        public final m_2 b;

        public b_2(Thread thread, m_2 destroyer) {
            this.a = thread;
            this.b = destroyer;
        }

        public void checkAccess() {
            a();
        }

        public void a() {
            if (Thread.currentThread() != a) {
                throw new IllegalStateException("The chat session is used on another thread than the one that created it");
            }
            if (b.b) {
                throw new IllegalStateException("The chat session is destroyed");
            }
        }
    }

    /** Takes what the delta loop brings: the server's records of the current chat go to the holder. */
    public static final class c_2 {
        public final l_2.a_2 a;
        public final l_2.a_2 b;
        public final SharedPreferences c;
        public h_2 d;
        public final Runnable e;
        public t_2 f;
        public ii.n_2 g;
        public e0_2 h;

        public c_2(l_2.a_2 currentChatMapper, l_2.a_2 historyMapper, SharedPreferences preferences, Runnable onUpdate) {
            this.a = currentChatMapper;
            this.b = historyMapper;
            this.c = preferences;
            this.e = onUpdate;
        }

        public void a(List<q0_2.Record> records) {
            if (g == null || h.c.b) {
                return;
            }
            for (q0_2.Record record : records) {
                g.a(a.a(record));
            }
            if (e != null) {
                e.run();
            }
        }
    }

    /** Errors no request callback takes: a fatal one destroys the session and goes to the app's handler. */
    public static final class d_2 {
        public final m_2 a;
        public final e_2 b;
        public final Runnable c;
        public final Runnable d;

        public d_2(m_2 destroyer, e_2 handlers, Runnable onFatal, Runnable onNotFatal) {
            this.a = destroyer;
            this.b = handlers;
            this.c = onFatal;
            this.d = onNotFatal;
        }

        public void b(String url, String error, int httpCode) {
            ChatErrorListener.ChatErrorType fatal = fatalType(error);
            if (fatal != null) {
                a.a();
                b.a(fatal, error);
                if (c != null) {
                    c.run();
                }
            } else {
                b.b(httpCode == 408 ? ConnectionErrorListener.ConnectionErrorType.SOCKET_TIMEOUT_EXPIRED
                        : ConnectionErrorListener.ConnectionErrorType.NO_NETWORK_CONNECTION, error);
                if (d != null) {
                    d.run();
                }
            }
        }

        private static ChatErrorListener.ChatErrorType fatalType(String error) {
            switch (error) {
                case "account-blocked":
                    return ChatErrorListener.ChatErrorType.ACCOUNT_BLOCKED;
                case "visitor-banned":
                    return ChatErrorListener.ChatErrorType.VISITOR_BANNED;
                case "wrong-provided-visitor-hash-value":
                    return ChatErrorListener.ChatErrorType.WRONG_PROVIDED_VISITOR_HASH;
                case "provided-visitor-expired":
                    return ChatErrorListener.ChatErrorType.PROVIDED_VISITOR_EXPIRED;
                default:
                    return null;
            }
        }
    }

    /** The app's two error handlers; either may be absent. */
    public static final class e_2 {
        public final ChatErrorListener a;
        public final ConnectionErrorListener b;

        public e_2(ChatErrorListener fatalHandler, ConnectionErrorListener connectionHandler) {
            this.a = fatalHandler;
            this.b = connectionHandler;
        }

        public void a(ChatErrorListener.ChatErrorType type, String error) {
            if (a != null) {
                a.onError(new WebimError<>(type, error));
            }
        }

        public void b(ConnectionErrorListener.ConnectionErrorType type, String error) {
            if (b != null) {
                b.onConnectionError(new WebimError<>(type, error));
            }
        }
    }

    /** Runs results on the session's handler (or on fallback without one) until the session is destroyed. */
    public static final class f_2 implements Executor {
        public final m_2 a;
        public final Handler b;
        public final Executor c;

        public f_2(m_2 destroyer, Handler handler, Executor fallback) {
            this.a = destroyer;
            this.b = handler;
            this.c = fallback;
        }

        @Override
        public void execute(Runnable command) {
            if (a.b) {
                return;
            }
            Runnable guarded = () -> {
                if (!a.b) {
                    command.run();
                }
            };
            if (b != null) {
                b.post(guarded);
            } else if (c != null) {
                c.execute(guarded);
            }
        }
    }

    /** Where the history's revision and end are kept. */
    public abstract static class g_2 {
        /** The revision the history is read up to, null before the first read. */
        public abstract String a();

        public abstract void a(String revision);

        /** Whether the history has been read to its start. */
        public abstract boolean b();
    }

    /**
     * Keeps the history's revision and end in the session's preferences. A poll reads from the
     * history's start, so once a revision is kept the history is read to its end.
     */
    public static final class j_2 extends g_2 {
        public final SharedPreferences a;
        public final String b;

        public j_2(SharedPreferences preferences, String keyPrefix) {
            this.a = preferences;
            this.b = keyPrefix == null ? "" : keyPrefix;
        }

        @Override
        public String a() {
            return a.getString(b + "history_revision", null);
        }

        @Override
        public void a(String revision) {
            a.edit().putString(b + "history_revision", revision).putBoolean(b + "history_ended", true).apply();
        }

        @Override
        public boolean b() {
            return a.getBoolean(b + "history_ended", false);
        }
    }

    /** What the history is read with: the actions, the mapper and the revision kept. */
    public static final class k_2 {
        public final j0_2 a;
        public final l_2.a_2 b;
        public final g_2 c;
        public final Runnable d;

        public k_2(j0_2 actions, l_2.a_2 historyMapper, g_2 metaInfo, Runnable onHistoryEnded) {
            this.a = actions;
            this.b = historyMapper;
            this.c = metaInfo;
            this.d = onHistoryEnded;
        }
    }

    /**
     * Polls the server for history after the last revision read, at most once a minute while the
     * chat is shown, and hands new messages to the holder.
     */
    public static final class h_2 {
        public static final long INTERVAL_MILLIS = 60000L;

        public final m_2 a;
        public final l_2.a_2 b;
        public final j0_2 c;
        public final ii.n_2 d;
        public final Handler e;
        public final g_2 f;
        /** True until the first poll: it reads the whole history. */
        public boolean g = true;
        /** True while the chat is shown, so polls go on. */
        public boolean h;
        /** The poll posted for later, if any. */
        public Runnable i;
        /** Uptime of the last poll; far back before the first. */
        public long j = -INTERVAL_MILLIS - 1;
        /** The revision read up to. */
        public String k;
        /** True while a poll is running. */
        public boolean l;
        public final Runnable m;

        public h_2(m_2 destroyer, l_2.a_2 historyMapper, j0_2 actions, ii.n_2 holder, Handler handler, g_2 metaInfo, Runnable onPolled) {
            this.a = destroyer;
            this.b = historyMapper;
            this.c = actions;
            this.d = holder;
            this.e = handler;
            this.f = metaInfo;
            this.m = onPolled;
            this.k = metaInfo.a();
        }

        /** Stops polling and drops the poll posted. */
        public void c() {
            h = false;
            if (i != null) {
                e.removeCallbacks(i);
                i = null;
            }
        }

        /** Polls now for what came after since (everything when first), then posts the next poll. */
        public void e(String since, boolean first) {
            if (a.b) {
                return;
            }
            l = true;
            for (q0_2.Record record : c.c.c(first ? null : since)) {
                d.a(b.a(record));
            }
            String revision = c.c.d();
            if (revision != null) {
                k = revision;
                f.a(revision);
            }
            g = false;
            j = SystemClock.uptimeMillis();
            l = false;
            if (m != null) {
                m.run();
            }
            if (h) {
                i = new i0_2(this, k);
                e.postAtTime(i, j + INTERVAL_MILLIS);
            }
        }
    }

    /** Destroys the session once: runs its destroy actions. */
    public static final class m_2 {
        public final List<Runnable> a = new ArrayList<>();
        /** True once destroyed. */
        public boolean b;
        public final Context c;
        public final SharedPreferences d;

        public m_2(Context context, SharedPreferences preferences) {
            this.c = context;
            this.d = preferences;
        }

        public void a() {
            if (b) {
                return;
            }
            b = true;
            for (Runnable action : a) {
                action.run();
            }
        }
    }

    /** Stores the session params the server gives, so that the next session goes on with them. */
    public static final class n_2 {
        public final SharedPreferences a;
        public final String b;

        public n_2(SharedPreferences preferences, String providedVisitorFields) {
            this.a = preferences;
            this.b = providedVisitorFields;
        }

        public void a(String visitor, String sessionId, ru.webim.android.sdk.impl.backend.b_2 authData) {
            a.edit().putString("visitor", visitor).putString("visitor_ext", b).putString("session_id", sessionId)
                    .putString("page_id", authData.a).putString("auth_token", authData.b).apply();
        }
    }
}
