/*
 * A reason entry holding a code, a name and a sort value, all nullable.
 */
package ru.torrodex.mobileapp.domain.models.returns

data class ReturnReason(
    val code: String? = null,
    val name: String? = null,
    val sort: Int? = null
)
