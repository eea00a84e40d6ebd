/*
 * Saves a region with its confirmation flag and an auth token through RegionStorage, then reads
 * them back. prefs() fetches the named preference file anew at each use, so the values must come
 * from that file rather than from an object the test holds.
 */
package region

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.torrodex.mobileapp.data.models.AuthToken
import ru.torrodex.mobileapp.domain.models.geo.Geolocation

@RunWith(RobolectricTestRunner::class)
// The app's own Application class is not in the build yet
@Config(application = Application::class)
class RegionStorageTest {
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE)

    @Test
    fun regionAndTokensSurviveANewInstanceOfThePreferences() {
        // Robolectric starts each test with empty preferences, so no token is stored yet.
        assertNull(RegionStorage.getAuthToken(prefs()))
        val region = Geolocation("Казань", "fias-1", "kazan", "420000", "RU-TA")
        // The flag true is read back as isUserConfirmed.
        RegionStorage.save(prefs(), region, true)
        RegionStorage.saveAuthToken(prefs(), AuthToken("access", "refresh", 3600))

        val stored = RegionStorage.getRegion(prefs())
        assertEquals(region, stored)
        assertTrue(stored.isUserConfirmed)
        assertEquals(AuthToken("access", "refresh", 3600), RegionStorage.getAuthToken(prefs()))
        // AuthRepositoryImpl reads the refresh token by its key
        assertEquals("refresh", prefs().getString("refreshToken", ""))
    }
}
