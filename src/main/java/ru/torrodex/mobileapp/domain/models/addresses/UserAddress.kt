/*
 * User address where only address and flat must be given; the id and the other location parts are
 * nullable, and isSelected starts false.
 */
package ru.torrodex.mobileapp.domain.models.addresses

data class UserAddress (
        var cityFiasId: String? = null,
        var address: String,
        var flat: String,
        var id: String? = null,
        var porch: String? = null,

        var region: String? = null,
        var zipCode: String? = null,
        var city: String? = null,

        var street: String? = null,
        var house: String? = null,
        var building: String? = null,

        var isSelected: Boolean = false
)
