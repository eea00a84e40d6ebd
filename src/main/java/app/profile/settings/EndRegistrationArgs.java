/*
 * Navigation arguments for the end-of-registration dialog, holding the single string placeOpened.
 * fromBundle reads it from a Bundle when the key is present and otherwise falls back to the same
 * default literal that the no-argument constructor uses. Equality and hashing go by that string.
 */
package app.profile.settings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import navargs.BundleArgChecker;

public final class EndRegistrationArgs implements NavArgs {
    public final String placeOpened;

    public static final EndRegistrationArgs fromBundle(Bundle bundle) {
        String string;
        // A key that is present but maps to null is rejected with IllegalArgumentException rather
        // than replaced by the default. Only an absent key uses the default.
        if (BundleArgChecker.hasArgument(bundle, "bundle", EndRegistrationArgs.class, "placeOpened")) {
            string = bundle.getString("placeOpened");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"placeOpened\" is marked as non-null but was passed a null value.");
            }
        } else {
            string = "\"webView\"";
        }
        return new EndRegistrationArgs(string);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof EndRegistrationArgs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.placeOpened, ((EndRegistrationArgs) other).placeOpened)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.placeOpened.hashCode();
    }

    @Override
    public String toString() {
        return "EndRegistrationDialogFragmentArgs(placeOpened=" + this.placeOpened + ")";
    }

    public EndRegistrationArgs(String str) {
        this.placeOpened = str;
    }
    public EndRegistrationArgs() {
        this("\"webView\"");
    }
}
