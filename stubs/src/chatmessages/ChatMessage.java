// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the name the
// app calls: one chat message as a page of the server's history holds it. The app reads none of its
// fields.
package chatmessages;

public class ChatMessage {
}
