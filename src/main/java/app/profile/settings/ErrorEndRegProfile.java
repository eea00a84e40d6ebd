/*
 * Holds per-field error texts for the end-of-registration form plus a save-button flag, with value
 * equality, hashing and a readable string.
 */
package app.profile.settings;

import app.di.XmlUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorEndRegProfile {
    public String nameError;
    public String lastNameError;
    public String emailError;
    public String phoneError;
    public boolean showSaveButton;

    /**
     * Only bit 16 of the mask is read: when it is set, showSaveButton becomes false whatever was
     * passed, so mask 16 with true stores false. The four strings are stored as given, nulls
     * included.
     */
    public ErrorEndRegProfile(String nameError, String lastNameError, String emailError, String phoneError, boolean showSaveButton, int i) {
        // set bits in i mark arguments that take their default value
        showSaveButton = (i & 16) != 0 ? false : showSaveButton;
        this.nameError = nameError;
        this.lastNameError = lastNameError;
        this.emailError = emailError;
        this.phoneError = phoneError;
        this.showSaveButton = showSaveButton;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorEndRegProfile)) {
            return false;
        }
        ErrorEndRegProfile errorEndRegProfile = (ErrorEndRegProfile) obj;
        // Fields are compared null-safely in declaration order, returning false at the first
        // difference; showSaveButton is compared last.
        if (!Intrinsics.areEqual(this.nameError, errorEndRegProfile.nameError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastNameError, errorEndRegProfile.lastNameError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailError, errorEndRegProfile.emailError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneError, errorEndRegProfile.phoneError)) {
            return false;
        }
        return this.showSaveButton == errorEndRegProfile.showSaveButton;
    }

    @Override
    public int hashCode() {
        // nameError.hashCode() is called directly, so nameError must not be null when hashing.
        // lastNameError, emailError and phoneError are then folded in, in that order, through
        // XmlUtils.hashString with 31.
        int stringsHash = XmlUtils.hashString(this.lastNameError, this.nameError.hashCode() * 31, 31);
        int hash = XmlUtils.hashString( this.phoneError,   XmlUtils.hashString( this.emailError, stringsHash, 31), 31);
        boolean z = this.showSaveButton;
        int i = z ? 1 : 0;
        if (z) {
            i = 1;
        }
        // A true showSaveButton adds 1 to the string hash; a false one adds 0.
        return hash + i;
    }

    @Override
    public String toString() {
        String str = this.nameError;
        String str2 = this.lastNameError;
        String str3 = this.emailError;
        String str4 = this.phoneError;
        boolean z = this.showSaveButton;
        return "ErrorEndRegProfile(nameError=" + str + ", lastNameError=" + str2 + ", emailError=" + str3 + ", phoneError=" + str4 + ", showSaveButton=" + z + ")";
    }
}
