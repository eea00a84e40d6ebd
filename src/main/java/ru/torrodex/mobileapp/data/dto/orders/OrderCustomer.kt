/*
 * Models a customer read from order JSON by Moshi; every field is optional and defaults to null,
 * and the organization is a nested Organization object.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.organizations.Organization

data class OrderCustomer(
    @Json(name = "id") val id: String? = null,
    @Json(name = "customerId") val customerId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "userType") val userType: String? = null,
    @Json(name = "userOrganization") val userOrganization: Organization? = null,
) {
    /**
     * Computed on each read by joining name and lastName with one space, so name A and lastName B
     * give "A B".
     */
    val fullName: String
        get() = "$name $lastName"

}
