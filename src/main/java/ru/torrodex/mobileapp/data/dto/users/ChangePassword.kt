/*
 * Pairs a new password with the old one; both fields are required and non-null.
 */
package ru.torrodex.mobileapp.data.dto.users

data class ChangePassword(
    val newPassword: String,
    val oldPassword: String
)
