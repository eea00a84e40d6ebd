// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the page id and auth token that every request carries.
package ru.webim.android.sdk.impl.backend;

public final class b_2 {
    public final String a;
    public final String b;

    public b_2(String pageId, String authToken) {
        this.a = pageId;
        this.b = authToken;
    }
}
