/*
 * A stateless object of static helpers that reads and writes two groups of SharedPreferences
 * entries under fixed keys. One group is the five region strings with their confirmation flag; the
 * other is the access token, refresh token and expiry. Each save writes its group through one
 * editor and finishes with apply. The in-memory values therefore change at once, while the disk
 * write happens later.
 */
package region

import android.content.SharedPreferences
import ru.torrodex.mobileapp.data.models.AuthToken
import ru.torrodex.mobileapp.domain.models.geo.Geolocation

/**
 * The delivery region and the auth tokens, kept in the app's SharedPreferences. The region is
 * stored field by field with the flag telling whether the user confirmed it; nothing stored reads
 * back as an empty, unconfirmed region.
 */
object RegionStorage {
    /**
     * Renaming any key below strands values already saved on devices, and reads would fall back to
     * their defaults.
     */
    private const val KEY_NAME = "regionName"
    private const val KEY_FIAS_ID = "regionFiasId"
    private const val KEY_REGION_ID = "regionId"
    private const val KEY_POSTAL_CODE = "regionPostalCode"
    private const val KEY_ISO_CODE = "regionIsoCode"
    private const val KEY_CONFIRMED = "regionUserConfirmed"

    private const val KEY_ACCESS_TOKEN = "accessToken"
    // AuthRepositoryImpl reads the refresh token straight from the preferences under this key.
    private const val KEY_REFRESH_TOKEN = "refreshToken"
    /**
     * Stored as an Int; getAuthToken reads 0 when it is missing.
     */
    private const val KEY_EXPIRES_IN = "expiresIn"

    /**
     * Kotlin sees getString's result as nullable, so ?: "" keeps every field non-null. A missing
     * key already yields "" through the default.
     */
    @JvmStatic
    fun getRegion(prefs: SharedPreferences): Geolocation = Geolocation(
        name = prefs.getString(KEY_NAME, "") ?: "",
        fiasId = prefs.getString(KEY_FIAS_ID, "") ?: "",
        regionId = prefs.getString(KEY_REGION_ID, "") ?: "",
        postalCode = prefs.getString(KEY_POSTAL_CODE, "") ?: "",
        regionIsoCode = prefs.getString(KEY_ISO_CODE, "") ?: "",
        isUserConfirmed = prefs.getBoolean(KEY_CONFIRMED, false),
    )

    /**
     * The confirmation that gets stored is this argument, not any flag carried in geolocation.
     */
    @JvmStatic
    fun save(prefs: SharedPreferences, geolocation: Geolocation, isUserConfirmed: Boolean) {
        // All six values go through one editor, so a reader never sees a new name paired with an
        // old region id.
        prefs.edit()
            .putString(KEY_NAME, geolocation.name)
            .putString(KEY_FIAS_ID, geolocation.fiasId)
            .putString(KEY_REGION_ID, geolocation.regionId)
            .putString(KEY_POSTAL_CODE, geolocation.postalCode)
            .putString(KEY_ISO_CODE, geolocation.regionIsoCode)
            .putBoolean(KEY_CONFIRMED, isUserConfirmed)
            .apply()
    }

    /** Null while no access token has been saved. */
    @JvmStatic
    fun getAuthToken(prefs: SharedPreferences): AuthToken? {
        // Only the access token decides whether a token exists. For example, an access token
        // stored with no refresh token gives refreshToken "" and expiresIn 0.
        val accessToken = prefs.getString(KEY_ACCESS_TOKEN, null) ?: return null
        return AuthToken(
            accessToken = accessToken,
            refreshToken = prefs.getString(KEY_REFRESH_TOKEN, "") ?: "",
            expiresIn = prefs.getInt(KEY_EXPIRES_IN, 0),
        )
    }

    @JvmStatic
    fun saveAuthToken(prefs: SharedPreferences, token: AuthToken) {
        // The three values are written together, so an empty refresh token still overwrites the
        // old one.
        prefs.edit()
            .putString(KEY_ACCESS_TOKEN, token.accessToken)
            .putString(KEY_REFRESH_TOKEN, token.refreshToken)
            .putInt(KEY_EXPIRES_IN, token.expiresIn)
            .apply()
    }
}
