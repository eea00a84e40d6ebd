package app.profile.settings;

/**
 * Holds the values of the profile form. Only name, lastName and email go through the constructor
 * check; gender, birthday and phone may be null.
 */
public final class UserProfileParams {
    public final String birthday;
    public final String email;
    public final String gender;
    public final String lastName;
    public final String name;
    public final String phone;

    public UserProfileParams(String str, String str2, String str3, String str4, String str5, String str6) {
        cg.a_2.a(str, "name", str2, "lastName", str3, "email");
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
            if (!ve.f0_2.i(this.name, that.name) || !ve.f0_2.i(this.lastName, that.lastName) || !ve.f0_2.i(this.email, that.email) || !ve.f0_2.i(this.gender, that.gender) || !ve.f0_2.i(this.birthday, that.birthday) || !ve.f0_2.i(this.phone, that.phone)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the multiplier 31, in the same order as equals. A null
        // gender, birthday or phone counts as 0.
        int hashCode = this.name.hashCode() * 31;
        int lastNameHash = bg.s_2.b(this.lastName, hashCode, 31);
        int emailHash = bg.s_2.b(this.email, lastNameHash, 31);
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
        StringBuilder sbA = androidx.navigation.t_2.a("UserParamsVm(name=", name, ", lastName=", lastName, ", email=");
        d2.a0_2.b(sbA, email, ", gender=", gender, ", birthday=");
        return androidx.fragment.app.z_2.b(sbA, birthday, ", phone=", phone, ")");
    }
}
