/*
 * Carries the two outcomes of a profile edit check, changePhone and otherChange, as a mutable
 * value type that is compared, hashed and printed by both flags. ProfileSaveClickListener reads
 * these flags to choose between saving the profile, opening the phone dialog and leaving the
 * screen.
 */
package app.profile.settings;

public final class ChangeFlags {
    public boolean changePhone;

    public boolean otherChange;

    public ChangeFlags(boolean z, boolean z2, int i) {
        // Bits of i mark arguments that fall back to their defaults
        boolean changePhone = (i & 1) != 0 ? false : z;
        boolean otherChange = (i & 2) != 0 ? false : z2;
        
        this.changePhone = changePhone;
        this.otherChange = otherChange;
    }
    public ChangeFlags() {
        this(false, false, 3);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeFlags)) {
            return false;
        }
        ChangeFlags that = (ChangeFlags) other;
        return changePhone == that.changePhone && otherChange == that.otherChange;
    }

    @Override
    public int hashCode() {
        boolean changePhone = this.changePhone;
        // The hash is 31 times changePhone plus otherChange, each counted as 0 or 1, so the four
        // flag pairs map to 0, 1, 31 and 32 with no collisions.
        int hashCode = (changePhone ? 1 : 0) * 31;
        boolean otherChange = this.otherChange;
        return hashCode + (otherChange ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Change(changePhone=" + this.changePhone + ", otherChange=" + this.otherChange + ")";
    }
}
