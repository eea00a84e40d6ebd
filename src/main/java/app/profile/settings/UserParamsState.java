/*
 * Immutable snapshot of name, last name, email and phone, with value equality over all four
 * fields. The constructor passes name, lastName and email with their labels to
 * ParamChecks.checkPairsNotNull. Phone is not checked and may be null.
 */
package app.profile.settings;

import app.di.XmlUtils;
import app.validation.ParamChecks;

import kotlin.jvm.internal.Intrinsics;

public final class UserParamsState {
    public final String email;
    public final String lastName;
    public final String name;
    public final String phone;

    public UserParamsState(String str, String str2, String str3, String str4) {
        ParamChecks.checkPairsNotNull(str, "name", str2, "lastName", str3, "email");
        this.name = str;
        this.lastName = str2;
        this.email = str3;
        this.phone = str4;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof UserParamsState)) {
                return false;
            }
            UserParamsState that = (UserParamsState) obj;
            if (!Intrinsics.areEqual(this.name, that.name) || !Intrinsics.areEqual(this.lastName, that.lastName) || !Intrinsics.areEqual(this.email, that.email) || !Intrinsics.areEqual(this.phone, that.phone)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Name times 31 is the starting total. The running total and the factor 31 go to
        // XmlUtils.hashString for lastName and then for email. The phone hash is added last, or 0
        // for a null phone.
        int hashCode = this.name.hashCode() * 31;
        int lastNameHash = XmlUtils.hashString(this.lastName, hashCode, 31);
        int emailHash = XmlUtils.hashString(this.email, lastNameHash, 31);
        String phone = this.phone;
        return emailHash + (phone == null ? 0 : phone.hashCode());
    }

    @Override
    public String toString() {
        String name = this.name;
        String lastName = this.lastName;
        String email = this.email;
        String phone = this.phone;
        return "UserParamsViewM(name=" + name + ", lastName=" + lastName + ", email=" + email + ", phone=" + phone + ")";
    }
}
