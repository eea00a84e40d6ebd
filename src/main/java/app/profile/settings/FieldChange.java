package app.profile.settings;

/**
 * A field name paired with a new value, such as ("gender", "F") as sent by
 * ProfileSaveClickListener.
 */
public final class FieldChange {
    public final String fieldName;
    public final String value;

    /**
     * Only fieldName goes through the check. value is stored as given.
     */
    public FieldChange(String fieldName, String value) {
        ve.f0_2.m(fieldName, "fieldName");
        this.fieldName = fieldName;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FieldChange)) {
                return false;
            }
            FieldChange that = (FieldChange) obj;
            if (!ve.f0_2.i(this.fieldName, that.fieldName) || !ve.f0_2.i(this.value, that.value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as fieldName * 31 + value, so objects that are equal always get equal hashes.
        return this.value.hashCode() + (this.fieldName.hashCode() * 31);
    }

    @Override
    public String toString() {
        return androidx.fragment.app.z_2.a("ChangeValue(fieldName=", this.fieldName, ", value=", this.value, ")");
    }
}
