/*
 * The private constructor leaves one shared instance, which passes each SDK log line unchanged to
 * Log.d under the tag ChatLogger.
 */
package logging;

import android.util.Log;

import ru.webim.android.sdk.WebimLog;

/**
 * Writes the chat SDK's log lines to the device log.
 */
public final class ChatLogger implements WebimLog {
    public static final ChatLogger INSTANCE = new ChatLogger();

    private ChatLogger() {
    }

    @Override
    public void log(String log) {
        Log.d("ChatLogger", log);
    }
}
