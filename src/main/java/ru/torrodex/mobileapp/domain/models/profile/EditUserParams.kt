/*
 * Holds profile edit values; only gender and birthday may be null.
 */
package ru.torrodex.mobileapp.domain.models.profile

data class EditUserParams(
    val name: String,
    val lastName: String,
    val email: String,
    val gender: String?,
    val birthday: String?
)
