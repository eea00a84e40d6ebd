/*
 * Pairs a requested new login with an SMS code; both are required and non-null.
 */
package ru.torrodex.mobileapp.data.dto.users

data class ChangeLogin(
    val newLogin: String,
    val smsCode: String
)
