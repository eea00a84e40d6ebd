package ru.torrodex.mobileapp.presentation.ui.cart

import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The app's session with the stand-in backend, as the app keeps it in its preferences. */
class ShopSession(private val app: AppStart) {
    /**
     * The preferences are read again on every access, so values the app writes later are seen.
     */
    val prefs: SharedPreferences get() = app.activity.getSharedPreferences("decathlon.prefs", 0)
    /**
     * The ViewModel is taken from the activity's provider, so it is the same instance the app's
     * screens use.
     */
    private val profile get() = ViewModelProvider(app.activity)[ProfileViewModel::class.java]

    init {
        app.waitFor { !prefs.getString("cartId", "").isNullOrEmpty() && prefs.getString("accessToken", null) != null }
    }

    /** Calls the backend (base A) with the app's token; the answer's status and body. */
    fun call(method: String, path: String, body: String? = null): Pair<Int, String> {
        val c = URL(app.backend.url() + "bitrix-backend/api/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // Redirects are not followed, so the login page's 302 reaches the caller as the status
        // code.
        c.instanceFollowRedirects = false
        c.setRequestProperty("token", prefs.getString("accessToken", ""))
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = c.responseCode
        // A status of 400 or more is read from the error stream. The body is an empty string when
        // there is no stream.
        return code to ((if (code < 400) c.inputStream else c.errorStream)?.use { String(it.readBytes()) } ?: "")
    }

    /** Puts products into the user's cart, as the app's add to cart does. */
    fun putInCart(vararg productIds: Int) {
        val items = productIds.joinToString(",") { "{\"productId\":$it,\"quantity\":1}" }
        // fuserId falls back to 0 when the app has not stored one. The backend must answer 201 for
        // the products to count as added.
        val (code, _) = call("POST", "v1/cart/${prefs.getString("cartId", "")}/items?fuser-id=${prefs.getInt("fuserId", 0)}", "{\"cartItems\":[$items]}")
        assertEquals(201, code)
    }

    /** Logs in on the backend's login page (login and password, or the registration fields), then
     * takes the user's tokens and the user as the login screen does. */
    fun logIn(vararg fields: Pair<String, String>) {
        // The auth call returns a redirectUrl. Only its query is reused, with the login fields
        // added after it.
        val page = JsonParser.parseString(call("GET", "v1/auth").second).asJsonObject["redirectUrl"].asString
        val query = fields.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        assertEquals(302, call("GET", "v1/login?" + page.substringAfter('?') + "&" + query).first)
        // The token is refreshed first, and the current user is loaded after that. The wait then
        // needs a non-anonymous user and a stored userId.
        runBlocking { profile.refreshToken() }
        profile.getCurrentUser()
        app.waitFor { profile.user.value?.data?.isAnonymous() == false && prefs.getInt("userId", 0) != 0 }
    }

    /** Opens the cart tab by the bottom navigation, once the screen has made the checkout cart (its id in
     * prefs) that the line actions and checkout use: the screen takes them before it is made. */
    fun openCart(): CartFragment {
        app.activity.findViewById<View>(R.id.cartFragment)!!.performClick()
        // The cart screen is returned only once checkoutCartId is set, because line actions and
        // checkout use that id.
        return app.screen<CartFragment>().also { app.waitFor { prefs.getString("checkoutCartId", "") != "" } }
    }
}
