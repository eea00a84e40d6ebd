/*
 * Holds an order's customer identity and contact fields, all nullable and mutable.
 */
package ru.torrodex.mobileapp.domain.models.order

data class OrderCustomer(

        var id: String? = null,

        var customerId: String? = null,

        var name: String? = null,

        var lastName: String? = null,

        var email: String? = null,

        var phone: String? = null,

        var userType: String? = null
) {

    /**
     * Joins name and lastName with one space; a null part is printed as null, so Ivan with no
     * lastName gives "Ivan null".
     */
    fun getFullName(): String =
        "$name $lastName"
}
