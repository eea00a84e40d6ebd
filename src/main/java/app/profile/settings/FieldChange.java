/*
 * Value pair naming one profile field and a candidate value for it, compared and hashed by both
 * strings. ProfileSaveClickListener builds one to ask the view model to validate a single field.
 */
package app.profile.settings;

import kotlin.jvm.internal.Intrinsics;

public final class FieldChange {
    public final String fieldName;
    public final String value;

    public FieldChange(String fieldName, String value) {
        // fieldName must be non-null, while the constructor and equals both accept a null value.
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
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
            if (!Intrinsics.areEqual(this.fieldName, that.fieldName) || !Intrinsics.areEqual(this.value, that.value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode() + (this.fieldName.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "ChangeValue(fieldName=" + this.fieldName + ", value=" + this.value + ")";
    }
}
