/*
 * Builds a Bundle with two string entries: first keys second, and third keys fourth.
 */
package app.listeners;

import android.os.Bundle;

public final class BundleFactory {

    public static Bundle bundleOf(String first, String second, String third, String fourth) {
        Bundle bundle = new Bundle();
        bundle.putString(first, second);
        bundle.putString(third, fourth);
        return bundle;
    }
}
