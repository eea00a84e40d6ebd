/*
 * Holds error texts for the current, new and repeated password fields plus a save-button flag.
 * Defaults are chosen by a bit mask, and the class provides value equality, hashing and toString.
 */
package app.profile.settings;

import app.di.XmlUtils;
import app.validation.ParamChecks;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorPasswordProfile {
    public String currentPasswordError;
    public String newPasswordError;
    public String newPasswordRepeatError;
    public boolean showSaveButton;

    /**
     * Mask bits choose defaults before any check. Bit 1 sets currentPasswordError to an empty
     * string, bit 2 does the same for newPasswordError, bit 4 for newPasswordRepeatError, and bit
     * 8 forces showSaveButton to false. For example, mask 6 (2|4) keeps str and str4 but replaces
     * str2 and str3 with empty strings.
     */
    public ErrorPasswordProfile(String str, String str2, String str3, boolean str4, int i) {
        // set bits in i mark arguments that take their default value
        str = (i & 1) != 0 ? "" : str;
        str2 = (i & 2) != 0 ? "" : str2;
        str3 = (i & 4) != 0 ? "" : str3;
        str4 = (i & 8) != 0 ? false : str4;
        // Each value is passed with its field name to ParamChecks.checkPairsNotNull only after the
        // defaults are applied, so a null whose mask bit is set has already been replaced.
        ParamChecks.checkPairsNotNull(str, "currentPasswordError", str2, "newPasswordError", str3, "newPasswordRepeatError");
        this.currentPasswordError = str;
        this.newPasswordError = str2;
        this.newPasswordRepeatError = str3;
        this.showSaveButton = str4;
    }

    public ErrorPasswordProfile() {
        // Mask 15 is 1|2|4|8, so every argument takes its default: three empty error texts and
        // showSaveButton false. The nulls passed here are discarded.
        this(null, null, null, false, 15);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorPasswordProfile)) {
            return false;
        }
        ErrorPasswordProfile errorPasswordProfile = (ErrorPasswordProfile) obj;
        if (!Intrinsics.areEqual(this.currentPasswordError, errorPasswordProfile.currentPasswordError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newPasswordError, errorPasswordProfile.newPasswordError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newPasswordRepeatError, errorPasswordProfile.newPasswordRepeatError)) {
            return false;
        }
        return this.showSaveButton == errorPasswordProfile.showSaveButton;
    }

    @Override
    public int hashCode() {
        // The hash starts from currentPasswordError.hashCode() times 31, which requires that field
        // to be non-null. It then folds in newPasswordError and newPasswordRepeatError through
        // XmlUtils.hashString; a true showSaveButton adds 1.
        int stringsHash = XmlUtils.hashString(this.newPasswordRepeatError, XmlUtils.hashString(this.newPasswordError, this.currentPasswordError.hashCode() * 31, 31), 31);
        boolean z = this.showSaveButton;
        int i = z ? 1 : 0;
        if (z) {
            i = 1;
        }
        return stringsHash + i;
    }

    @Override
    public String toString() {
        String str = this.currentPasswordError;
        String str2 = this.newPasswordError;
        String str3 = this.newPasswordRepeatError;
        boolean z = this.showSaveButton;
        StringBuilder m = new StringBuilder("ErrorPasswordProfile(currentPasswordError=").append(str).append(", newPasswordError=").append(str2).append(", newPasswordRepeatError=");
        m.append(str3);
        m.append(", showSaveButton=");
        m.append(z);
        m.append(")");
        return m.toString();
    }
}
