// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): where the SDK's log
// lines go.
package ru.webim.android.sdk;

public interface WebimLog {
    void log(String log);
}
