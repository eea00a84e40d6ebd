/*
 * Builds the dialog's arguments from a navigation Bundle and compares two of them by the phone
 * text alone.
 */
package app.profile.settings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import navargs.BundleArgChecker;

/**
 * Navigation arguments of the phone confirmation dialog: the phone as the form showed it.
 */
public final class ChangePhoneArgs implements NavArgs {
    public final String phone;

    public ChangePhoneArgs(String phone) {
        this.phone = phone;
    }

    public final String getPhone() {
        return this.phone;
    }

    /**
     * "phone" is required and must not be null; otherwise IllegalArgumentException.
     */
    public static final ChangePhoneArgs fromBundle(Bundle bundle) {
        // Presence is checked first because getString returns null both for a missing key and for
        // a stored null, and the two cases get different messages.
        if (!BundleArgChecker.hasArgument(bundle, "bundle", ChangePhoneArgs.class, "phone")) {
            throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
        }
        String phone = bundle.getString("phone");
        if (phone == null) {
            throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
        }
        return new ChangePhoneArgs(phone);
    }

    @Override
    public boolean equals(Object other) {
        // Two args holding the same phone text, e.g. "123", are equal even when built separately.
        return this == other || (other instanceof ChangePhoneArgs && Intrinsics.areEqual(this.phone, ((ChangePhoneArgs) other).phone));
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal phone text gives equal hashes and the args work as map keys.
        return this.phone.hashCode();
    }

    @Override
    public String toString() {
        return "ChangePhoneArgs(phone=" + this.phone + ")";
    }
}
