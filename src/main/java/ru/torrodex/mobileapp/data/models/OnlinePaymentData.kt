package ru.torrodex.mobileapp.data.models

import app.util.check.p_2
import app.util.check.r_2

/**
 * All six properties are nullable with null defaults, so none is required when reading.
 */
@r_2(generateAdapter = true)
data class OnlinePaymentData(
    @p_2(name = "id") val id: String? = null,
    @p_2(name = "isGiftCardPayment") val isGiftCardPayment: Boolean? = null,
    @p_2(name = "code") val code: String? = null,
    @p_2(name = "name") val name: String? = null,
    @p_2(name = "description") val description: String? = null,
    @p_2(name = "logo") val logo: String? = null
)
