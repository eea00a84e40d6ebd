/*
 * Request body carrying only the refresh token for renewing authorization.
 */
package ru.torrodex.mobileapp.data.dto.oauth

data class RefreshAuthRequest(
        val refreshToken: String
)
