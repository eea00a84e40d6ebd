/*
 * Holds two mutable flags, changePhone and otherChange, as a value type whose equality, hash and
 * text form use both flags. The three-argument constructor takes a bit mask whose set bits force
 * the matching argument to false. The no-argument constructor passes mask 3, so both flags start
 * false.
 */
package app.profile.settings;

public final class ChangeDataUserFlags {
    public boolean changePhone;

    public boolean otherChange;

    /**
     * Example: (true, true, 1) gives changePhone false and otherChange true, because bit 1 clears
     * only the first argument and bit 2 is not set.
     */
    public ChangeDataUserFlags(boolean z, boolean z2, int i) {
        // Bits of i mark arguments that fall back to their defaults
        boolean changePhone = (i & 1) != 0 ? false : z;
        boolean otherChange = (i & 2) != 0 ? false : z2;
        
        this.changePhone = changePhone;
        this.otherChange = otherChange;
    }
    public ChangeDataUserFlags() {
        this(false, false, 3);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeDataUserFlags)) {
            return false;
        }
        ChangeDataUserFlags that = (ChangeDataUserFlags) other;
        return changePhone == that.changePhone && otherChange == that.otherChange;
    }

    @Override
    public int hashCode() {
        boolean changePhone = this.changePhone;
        int hashCode = (changePhone ? 1 : 0) * 31;
        boolean otherChange = this.otherChange;
        return hashCode + (otherChange ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ChangeDataUser(changePhone=" + this.changePhone + ", otherChange=" + this.otherChange + ")";
    }
}
