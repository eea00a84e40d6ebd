// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the message history of this device. The SDK keeps it in an encrypted database; the
// stand-in keeps it in memory under the database's name while the process runs.
package ii;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class y_2 {
    private static final Map<String, List<o_2>> DATABASES = new HashMap<>();

    public final String a;
    public final String b;
    public final Handler c;
    public final c_2 d;
    public boolean e;
    public long f;

    public y_2(Context context, Handler handler, String dbName, String serverUrl, boolean historyEnded,
               c_2 urlCreator, long readBeforeTimestamp, String password) {
        this.a = dbName;
        this.b = serverUrl;
        this.c = handler;
        this.d = urlCreator;
        this.e = historyEnded;
        this.f = readBeforeTimestamp;
    }

    /** Every stored message, oldest first. */
    public List<o_2> a() {
        synchronized (DATABASES) {
            List<o_2> messages = DATABASES.get(a);
            return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
        }
    }

    public void a(o_2 message) {
        synchronized (DATABASES) {
            List<o_2> messages = DATABASES.get(a);
            if (messages == null) {
                messages = new ArrayList<>();
                DATABASES.put(a, messages);
            }
            messages.add(message);
        }
    }
}
