/*
 * Immutable snapshot of the profile form: name, last name, email, gender, birthday and phone,
 * compared field by field. ProfileSaveClickListener gets one from the fragment's collectParams and
 * passes it to computeChanges and validateField on the view model. Only name, lastName and email
 * go to ParamChecks.checkPairsNotNull. Gender, birthday and phone may be null.
 */
package app.profile.settings;

import app.di.XmlUtils;
import app.validation.ParamChecks;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileParams {
    public final String birthday;
    public final String email;
    public final String gender;
    public final String lastName;
    public final String name;
    public final String phone;

    public UserProfileParams(String str, String str2, String str3, String str4, String str5, String str6) {
        ParamChecks.checkPairsNotNull(str, "name", str2, "lastName", str3, "email");
        this.name = str;
        this.lastName = str2;
        this.email = str3;
        this.gender = str4;
        this.birthday = str5;
        this.phone = str6;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof UserProfileParams)) {
                return false;
            }
            UserProfileParams that = (UserProfileParams) obj;
            // Equality uses Intrinsics.areEqual, so two null optional fields count as equal.
            if (!Intrinsics.areEqual(this.name, that.name) || !Intrinsics.areEqual(this.lastName, that.lastName) || !Intrinsics.areEqual(this.email, that.email) || !Intrinsics.areEqual(this.gender, that.gender) || !Intrinsics.areEqual(this.birthday, that.birthday) || !Intrinsics.areEqual(this.phone, that.phone)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from name times 31 and folds lastName and email through
        // XmlUtils.hashString with factor 31. Gender, birthday and phone then each add their own
        // hash, or 0 when null, with a multiply by 31 before the next field.
        int hashCode = this.name.hashCode() * 31;
        int lastNameHash = XmlUtils.hashString(this.lastName, hashCode, 31);
        int emailHash = XmlUtils.hashString(this.email, lastNameHash, 31);
        String gender = this.gender;
        int genderHash = (emailHash + (gender == null ? 0 : gender.hashCode())) * 31;
        String birthday = this.birthday;
        int birthdayHash = (genderHash + (birthday == null ? 0 : birthday.hashCode())) * 31;
        String phone = this.phone;
        return birthdayHash + (phone != null ? phone.hashCode() : 0);
    }

    @Override
    public String toString() {
        String name = this.name;
        String lastName = this.lastName;
        String email = this.email;
        String gender = this.gender;
        String birthday = this.birthday;
        String phone = this.phone;
        return "UserParamsVm(name=" + name + ", lastName=" + lastName + ", email=" + email + ", gender=" + gender + ", birthday=" + birthday + ", phone=" + phone + ")";
    }
}
