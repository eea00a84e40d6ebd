/*
 * Holds error texts for the profile-settings form fields (name, last name, email, birth date,
 * phone) and a save-button flag. get maps a field key to its error and treats empty text as no
 * error. The other members give value equality, hashing and a readable string.
 */
package app.profile.settings;

import app.di.XmlUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorSettingsProfile {
    public String nameError;
    public String lastNameError;
    public String emailError;
    public String dateBError;
    public String phoneError;
    public boolean showSaveButton;

    /**
     * Only bit 32 of the mask is used, and it forces showSaveButton to false: mask 32 with true
     * stores false, while mask 0 keeps true. The five strings are stored unchanged, null allowed.
     */
    public ErrorSettingsProfile(String nameError, String lastNameError, String emailError, String dateBError, String phoneError, boolean showSaveButton, int i) {
        // set bits in i mark arguments that take their default value
        showSaveButton = (i & 32) != 0 ? false : showSaveButton;
        this.nameError = nameError;
        this.lastNameError = lastNameError;
        this.emailError = emailError;
        this.dateBError = dateBError;
        this.phoneError = phoneError;
        this.showSaveButton = showSaveButton;
    }

    /**
     * The error of the field named as the form's watchers name it (firstName, lastName, email,
     * birthday, phone); null when that field has no error or the name is none of these.
     */
    public String get(String fieldName) {
        String error;
        // fieldName must not be null, because a Java switch on a null String throws
        // NullPointerException.
        switch (fieldName) {
            case "firstName": error = this.nameError; break;
            case "lastName": error = this.lastNameError; break;
            case "email": error = this.emailError; break;
            case "birthday": error = this.dateBError; break;
            case "phone": error = this.phoneError; break;
            default: error = null;
        }
        // Empty text counts as no error, so callers need only test for null. For example,
        // get("email") returns null when emailError is empty, and returns the text when emailError
        // is "bad format".
        return error == null || error.isEmpty() ? null : error;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorSettingsProfile)) {
            return false;
        }
        ErrorSettingsProfile errorSettingsProfile = (ErrorSettingsProfile) obj;
        // Comparison is null-safe and goes field by field in declaration order, returning false at
        // the first mismatch.
        if (!Intrinsics.areEqual(this.nameError, errorSettingsProfile.nameError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastNameError, errorSettingsProfile.lastNameError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailError, errorSettingsProfile.emailError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateBError, errorSettingsProfile.dateBError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneError, errorSettingsProfile.phoneError)) {
            return false;
        }
        return this.showSaveButton == errorSettingsProfile.showSaveButton;
    }

    @Override
    public int hashCode() {
        // A null nameError hashes as 0. The fields are
        // chained in declaration order, with phoneError appended next.
        int stringsHash = XmlUtils.hashString(this.dateBError, XmlUtils.hashString(this.emailError, XmlUtils.hashString(this.lastNameError, (this.nameError == null ? 0 : this.nameError.hashCode()) * 31, 31), 31), 31);
        int hash = XmlUtils.hashString( this.phoneError, stringsHash, 31);
        boolean z = this.showSaveButton;
        int i = z ? 1 : 0;
        if (z) {
            i = 1;
        }
        // A true showSaveButton adds 1 to the folded string hash, so two profiles that differ only
        // in the flag hash exactly one apart.
        return hash + i;
    }

    @Override
    public String toString() {
        String str = this.nameError;
        String str2 = this.lastNameError;
        String str3 = this.emailError;
        String str4 = this.dateBError;
        String str5 = this.phoneError;
        boolean z = this.showSaveButton;
        // Fields appear in declaration order; StringBuilder prints a null field as the word null.
        StringBuilder m = new StringBuilder("ErrorSettingsProfile(nameError=").append(str).append(", lastNameError=").append(str2).append(", emailError=");
        m.append(str3).append(", dateBError=").append(str4).append(", phoneError=");
        m.append(str5);
        m.append(", showSaveButton=");
        m.append(z);
        m.append(")");
        return m.toString();
    }
}
