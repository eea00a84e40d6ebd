// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the SDK's log, which the app points at its own logger.
package ru.webim.android.sdk.impl.backend;

import app.chat.api.ChatComponent;
import app.chat.api.LogLevel;

import java.util.Set;

import ru.webim.android.sdk.WebimLog;

public final class p0_2 {
    public static final p0_2 f = new p0_2();

    /** The parts of the SDK whose lines are written; all when null. */
    public Set<ChatComponent> e;
    public WebimLog a_5;
    /** The least level written. */
    public LogLevel b = LogLevel.ERROR;

    /** Writes line when a log is set, its level is at least b and its part is in e. */
    public void c(String line, LogLevel level, ChatComponent component) {
        WebimLog log = a_5;
        if (log == null || level.ordinal() < b.ordinal() || (e != null && !e.contains(component))) {
            return;
        }
        log.log(level + " " + component + ": " + line);
    }
}
