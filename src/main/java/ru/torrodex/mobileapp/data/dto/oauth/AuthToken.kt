/*
 * Holds a mutable OAuth token pair and its expiry value; converting it to a string yields only the
 * access token.
 */
package ru.torrodex.mobileapp.data.dto.oauth

data class AuthToken(var accessToken: String,
                     var refreshToken: String,
                     var expiresIn: Int) {
    override fun toString(): String {
        return accessToken
    }
}
