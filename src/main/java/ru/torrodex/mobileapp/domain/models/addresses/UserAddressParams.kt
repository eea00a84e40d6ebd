/*
 * Immutable address input where cityFiasId, address and flat are required and name and porch are
 * optional.
 */
package ru.torrodex.mobileapp.domain.models.addresses

data class UserAddressParams (
        val cityFiasId: String,
        val address: String,
        val flat: String,
        val name: String? = null,
        val porch: String? = null)
