package app.profile.settings;

/**
 * Holds name, last name, email and an optional phone. equals and hashCode cover all four fields.
 */
public final class UserParamsState {
    public final String email;
    public final String lastName;
    public final String name;
    public final String phone;

    public UserParamsState(String str, String str2, String str3, String str4) {
        // Only name, lastName and email are passed to this check. phone is not passed and may be
        // null.
        cg.a_2.a(str, "name", str2, "lastName", str3, "email");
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
            if (!ve.f0_2.i(this.name, that.name) || !ve.f0_2.i(this.lastName, that.lastName) || !ve.f0_2.i(this.email, that.email) || !ve.f0_2.i(this.phone, that.phone)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // name is dereferenced directly, while a null phone contributes 0 to the hash.
        int hashCode = this.name.hashCode() * 31;
        int lastNameHash = bg.s_2.b(this.lastName, hashCode, 31);
        int emailHash = bg.s_2.b(this.email, lastNameHash, 31);
        String phone = this.phone;
        return emailHash + (phone == null ? 0 : phone.hashCode());
    }

    @Override
    public String toString() {
        String name = this.name;
        String lastName = this.lastName;
        String email = this.email;
        String phone = this.phone;
        StringBuilder sbA = androidx.navigation.t_2.a("UserParamsViewM(name=", name, ", lastName=", lastName, ", email=");
        return androidx.fragment.app.z_2.b(sbA, email, ", phone=", phone, ")");
    }
}
