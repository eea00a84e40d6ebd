/*
 * Result holder with a data string, a success flag and an error string, each nullable.
 */
package ru.torrodex.mobileapp.domain.models.returns

data class ReturnEreturnResponse(
    val data: String? = null,
    val success: Boolean? = null,
    val error: String? = null
)
