package ru.torrodex.mobileapp.data.dto.users

import app.util.check.p_2

/**
 * Every field defaults to null, so any subset may be given.
 */
data class CustomerData(
    @p_2(name = "name") val name: String? = null,
    @p_2(name = "lastName") val lastName: String? = null,
    @p_2(name = "email") val email: String? = null,
    @p_2(name = "phone") val phone: String? = null
)
