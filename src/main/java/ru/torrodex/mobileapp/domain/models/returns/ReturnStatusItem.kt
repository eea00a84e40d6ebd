/*
 * Holds one return status entry; status, code and date are nullable strings that default to null.
 */
package ru.torrodex.mobileapp.domain.models.returns

data class ReturnStatusItem(
    val status: String? = null,
    val statusCode: String? = null,
    val date: String? = null
)
