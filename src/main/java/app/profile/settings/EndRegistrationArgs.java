package app.profile.settings;

import android.os.Bundle;

/**
 * Navigation arguments holding placeOpened. That value is never null once built through
 * fromBundle.
 */
public final class EndRegistrationArgs implements androidx.navigation.e_2 {
    public final String placeOpened;

    /**
     * A missing key falls back to the default value. A key that is present with a null value
     * throws IllegalArgumentException.
     */
    public static final EndRegistrationArgs fromBundle(Bundle bundle) {
        String string;
        if (c.b_2.b(bundle, "bundle", EndRegistrationArgs.class, "placeOpened")) {
            string = bundle.getString("placeOpened");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"placeOpened\" is marked as non-null but was passed a null value.");
            }
        } else {
            // The default keeps its surrounding double quotes, the same as in the no-argument
            // constructor.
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
            if (!ve.f0_2.i(this.placeOpened, ((EndRegistrationArgs) other).placeOpened)) {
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
        return v.a_2.a("EndRegistrationDialogFragmentArgs(placeOpened=", this.placeOpened, ")");
    }

    public EndRegistrationArgs(String str) {
        this.placeOpened = str;
    }
    public EndRegistrationArgs() {
        this("\"webView\"");
    }
}
