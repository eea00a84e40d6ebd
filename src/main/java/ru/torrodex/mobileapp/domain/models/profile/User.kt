/*
 * Mutable user profile whose fields all default to empty strings, zero or false, with two checks
 * that read those fields.
 */
package ru.torrodex.mobileapp.domain.models.profile

data class User(
    var id: Int = 0,
    var decathlonId: String = "",
    var name: String = "",
    var secondName: String = "",
    var lastName: String = "",
    var cityId: String = "",
    var email: String = "",
    var phone: String = "",
    var gender: String = "",
    var birthDate: String = "",
    var agreeOnMarketingEmails: Boolean = false,
    var type: String = "",
    var company: String = "",
    var favoriteStoreId: String = "",
    var cartId: String = "",
    var secondCartId: String = "",
    var fuserId: Int = 0,
    var customerCardNumber: String = "",
    var registerTime: Long = 0,
    var orderCounter: Int = 0,
) {

    /**
     * True only when name, lastName, phone and email are all non-empty; a value of spaces still
     * passes, and the other fields are ignored.
     */
    fun getHasEnoughPersonalData(): Boolean {
        return name.isNotEmpty() && lastName.isNotEmpty() && phone.isNotEmpty() && email.isNotEmpty()
    }

    // A user without a customer card number counts as anonymous.
    fun isAnonymous(): Boolean {
        // Because isBlank is used, the default empty string and whitespace-only numbers both count
        // as anonymous.
        return customerCardNumber.isBlank()
    }
}
