/*
 * Request body carrying a single token string for an auth check.
 */
package ru.torrodex.mobileapp.data.dto.oauth

data class CheckAuthRequest(
        val token: String
)
