// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the survey factory. The stand-in server runs no surveys, so it builds none.
package ii;

public final class a0_2 {
    public a0_2() {
    }
}
