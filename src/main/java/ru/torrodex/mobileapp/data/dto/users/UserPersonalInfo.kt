/*
 * Holds required name, last name and email; gender and birthday may be null.
 */
package ru.torrodex.mobileapp.data.dto.users

data class UserPersonalInfo(val name: String,
                            val lastName: String,
                            val email: String,
                            val gender: String?,
                            val birthday: String?)
