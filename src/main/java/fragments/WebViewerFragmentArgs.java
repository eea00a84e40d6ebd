/*
 * Immutable holder for the web viewer's url argument, readable from a navigation Bundle.
 */
package fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation argument url of the web page viewer.
 */
public final class WebViewerFragmentArgs implements NavArgs {

    public final String url;

    public WebViewerFragmentArgs(String url) {
        this.url = url;
    }

    /**
     * The url key must be present, or IllegalArgumentException is thrown.
     */
    public static WebViewerFragmentArgs fromBundle(Bundle bundle) {
        // Lets the Bundle unparcel its contents with this app's class loader before it is read.
        bundle.setClassLoader(WebViewerFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        // A key that is present but mapped to null yields a null url.
        return new WebViewerFragmentArgs(bundle.getString("url"));
    }
}
