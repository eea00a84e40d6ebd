// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): the state of the
// visitor's session with the chat server.
package support.model;

public enum ChatStatus {
    CHAT,
    IDLE,
    OFFLINE_MESSAGE
}
