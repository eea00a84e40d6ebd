// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the name the
// app calls: one change in the server's delta list of the chat state. The app reads none of its
// fields.
package chatstate;

public class DeltaItem {
}
