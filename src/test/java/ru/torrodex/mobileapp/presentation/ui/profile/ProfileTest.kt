/*
 * Robolectric tests of the profile area: login through the backend's web page, the profile
 * content, logout, settings edits with SMS confirmation, the password change, notification
 * subscriptions, loyalty history paging, finishing registration, and the about and help pages.
 * Login is done by hand. The helper reads the login form from the URL the WebView was asked to
 * load, submits it over HttpURLConnection without following the redirect, and then passes the
 * submit URL and the redirect target to the app's WebViewClient. The tests check both the screen
 * and the backend's state, which is held per user (here user 501) along with the SMS codes it
 * sent. Some tests change that state first to set up their case.
 */
package ru.torrodex.mobileapp.presentation.ui.profile

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePasswordDialogFragment
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment
import com.google.gson.JsonParser
import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ProfileSettingsFragment
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.presentation.ui.common.SimpleInformationDialogFragment
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyPromoFragment
import ru.torrodex.mobileapp.presentation.ui.profile.settings.EndRegistrationDialogFragment
import ru.torrodex.mobileapp.R

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * A new app is created for each test on first use and stopped after the test.
     */
    private val app by lazy { AppStart() }

    @After
    fun stop() = app.stop()

    /** A GET request of the page, as the WebView hands it to its client. */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Opens the profile tab, logs in on the web page as the user of the data file; the profile on screen. */
    private fun logIn(): ProfileFragment {
        submitLogin()
        // After the redirect reaches the client, the app is expected to come back to the profile
        // destination.
        app.waitFor { app.navController.currentDestination?.id == R.id.profileFragment }
        val profile = app.screen<ProfileFragment>()
        // The authorized layout shows only once the user's profile has loaded.
        app.waitFor { profile.binding.incAuthorizedProfile.root.visibility == View.VISIBLE }
        return profile
    }

    /** Opens the profile tab and submits the web login page as the user of the data file. */
    private fun submitLogin() {
        // The bottom navigation item shares its id with the profile destination.
        app.activity.findViewById<View>(R.id.profileFragment)!!.performClick()
        app.screen<ProfileFragment>().binding.incAnonymousProfile.loginBtn.performClick()
        val login = app.screen<LoginFragment>()
        val webView = login.binding.root
        // The shadow WebView only records the URL it was asked to load, so the page is fetched
        // separately below.
        app.waitFor { shadowOf(webView).lastLoadedUrl != null }
        // the page's form, submitted as the browser would: its hidden fields and the typed login
        val page = URL(shadowOf(webView).lastLoadedUrl).readText()
        // Only the hidden inputs named state or params inside the form are kept; &quot; is turned
        // back into a quote so each value is sent as the page holds it, then URL-encoded.
        val fields = Regex("name=\"(state|params)\" value=\"([^\"]*)\"").findAll(page.substringBefore("</form>"))
            .map { it.groupValues[1] to it.groupValues[2].replace("&quot;", "\"") }.toList() + listOf("login" to "+79990000001", "password" to "secret1")
        val action = Regex("action=\"([^\"]*)\"").find(page)!!.groupValues[1]
        // The action is resolved against the page's URL, and the fields are sent as a GET query
        // string.
        val submit = URL(URL(shadowOf(webView).lastLoadedUrl), action + "?" + fields.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") })
        // Redirects are not followed, so the 302 and its Location header stay visible to the test.
        val answer = (submit.openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        assertEquals(302, answer.responseCode)
        val client = shadowOf(webView).webViewClient
        client.shouldOverrideUrlLoading(webView, request(submit.toString()))
        // The client sees the submit URL and then the redirect target, in the order a browser
        // would load them.
        client.shouldOverrideUrlLoading(webView, request(answer.getHeaderField("Location")))
    }

    @Test
    fun loginOnTheWebPageShowsTheProfileWithCardAndBonuses() {
        val profile = logIn()
        val authorized = profile.binding.incAuthorizedProfile
        assertEquals("Анна Иванова", authorized.userNameTv.text.toString())
        assertEquals("2090000000016", authorized.barcodeTv.text.toString())
        assertTrue(authorized.barcodeIv.drawable != null)
        app.waitFor { authorized.loyaltyBalanceInc.root.visibility == View.VISIBLE }
        // startsWith accepts any Russian plural ending after the number.
        assertTrue(authorized.loyaltyBalanceInc.root.findViewById<TextView>(R.id.bonuses)!!.text.startsWith("350 балл"))
    }

    @Test
    fun logoutReturnsToTheAnonymousProfile() {
        logIn().binding.incAuthorizedProfile.logoutBtn.performClick()
        // Logging out sends the app to the home destination, so the profile tab is opened again to
        // check the anonymous layout.
        app.waitFor { app.navController.currentDestination?.id == R.id.homeFragment }
        app.activity.findViewById<View>(R.id.profileFragment)!!.performClick()
        val profile = app.screen<ProfileFragment>()
        app.waitFor { profile.binding.incAnonymousProfile.root.visibility == View.VISIBLE }
        assertFalse(profile.binding.incAuthorizedProfile.root.visibility == View.VISIBLE)
    }

    /** Logs in and opens the settings, their fields filled with the user's profile. */
    private fun openSettings(): ProfileSettingsFragment {
        logIn().binding.incAuthorizedProfile.settingsIv.performClick()
        val settings = app.screen<ProfileSettingsFragment>()
        // An empty phone field means the user's profile has not reached the settings yet.
        app.waitFor { settings.binding.editPhoneTextTl.text.toString().isNotEmpty() }
        return settings
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndANewOneIsSentToTheSamePhone() {
        val settings = openSettings()
        settings.binding.editPhoneTextTl.setText("+7 (999) 123-45-67")
        settings.binding.saveBt.performClick()
        val dialog = app.screen<ChangePhoneDialogFragment>()
        // The backend keys codes by the ten digits after +7, with the formatting removed: +7 (999)
        // 123-45-67 becomes 9991234567.
        app.waitFor { app.backend.state.sms["9991234567"] != null }
        // Each digit is raised by one modulo 10, so the code differs in every digit: 1290 becomes
        // 2301.
        val wrong = app.backend.state.sms["9991234567"]!!.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        dialog.binding.inputCodeTE.setText(wrong)
        // The error dialog shows and the code field is enabled again once the refused code has
        // come back.
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialog.binding.inputCodeTE.isEnabled }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.contains("400"))
        // The refused code leaves the stored phone as it was.
        assertEquals("9990000001", app.backend.state.user(501).get("phone").asString)
        // a new code is asked for the same phone
        app.backend.state.sms.clear()
        dialog.binding.timerBt.performClick()
        app.waitFor { app.backend.state.sms["9991234567"] != null }
    }

    @Test
    fun aSaveThatChangesOnlyTheNameAsksForNoSmsCode() {
        val settings = openSettings()
        // The stored phone 9990000001 is shown with the +7 mask.
        assertEquals("+7 (999) 000-00-01", settings.binding.editPhoneTextTl.text.toString())
        settings.binding.editFirstNameTextTl.setText("Мария")
        settings.binding.saveBt.performClick()
        app.waitFor { app.navController.currentDestination?.id != R.id.profileSettingsFragment }
        assertEquals(R.id.profileFragment, app.navController.currentDestination?.id)
        assertEquals("Мария", app.backend.state.user(501).get("name").asString)
        // No code was sent, because the phone did not change.
        assertTrue(app.backend.state.sms.isEmpty())
    }

    @Test
    fun aWrongFirstNameKeepsSaveDisabledUntilItIsMended() {
        val settings = openSettings()
        // The digit makes the name invalid; the error shows at once and Save is disabled.
        settings.binding.editFirstNameTextTl.setText("П1")
        assertEquals("● Допустимо использовать только буквы", settings.binding.editFirstNameTl.error.toString())
        assertFalse(settings.binding.saveBt.isEnabled)
        // Nothing is sent to the backend while the name is invalid.
        assertEquals("Анна", app.backend.state.user(501).get("name").asString)
        settings.binding.editFirstNameTextTl.setText("Мария")
        assertTrue(settings.binding.saveBt.isEnabled)
    }

    @Test
    fun thePasswordChangesFromTheSettings() {
        logIn().binding.incAuthorizedProfile.settingsIv.performClick()
        app.screen<ProfileSettingsFragment>().binding.changePasswordBt.performClick()
        val dialog = app.screen<ChangePasswordDialogFragment>()
        dialog.binding.currentPasswordTiet.setText("secret1")
        dialog.binding.newPasswordTiet.setText("Secret22x")
        dialog.binding.newPasswordRepeatTiet.setText("Secret22x")
        dialog.binding.saveChangesBtn.performClick()
        // The new password reaches the backend's user before the success dialog is checked.
        app.waitFor { app.backend.state.user(501).get("password").asString == "Secret22x" }
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Пароль успешно изменен", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun changedSubscriptionsComeBackChanged() {
        logIn().binding.incAuthorizedProfile.myNotificationsLyt.performClick()
        var list = app.screen<NotificationSettingsDialogFragment>().requireView().findViewById<RecyclerView>(R.id.notificationRv)!!
        // The local function reads the current value of list, so after list is reassigned it reads
        // rows of the reopened dialog.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        // Waiting for the holder at position 1 makes sure the second row is bound before it is
        // read.
        app.waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Советы по спорту", row(1).findViewById<TextView>(R.id.notificTitleTV)!!.text.toString())
        assertFalse(row(1).findViewById<CheckBox>(R.id.notificCB)!!.isChecked)
        row(1).findViewById<CheckBox>(R.id.notificCB)!!.performClick()
        // The tick is saved to the backend as soon as it is clicked, with no separate save step.
        app.waitFor { app.backend.state.user(501).getAsJsonArray("subscriptions").toString().contains("sport") }
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.screen<ProfileFragment>().binding.incAuthorizedProfile.myNotificationsLyt.performClick()
        list = app.screen<NotificationSettingsDialogFragment>().requireView().findViewById(R.id.notificationRv)!!
        app.waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        // Both rows come back checked after reopening: the one just ticked, and the first one,
        // which was already on.
        assertTrue(row(1).findViewById<CheckBox>(R.id.notificCB)!!.isChecked)
        assertTrue(row(0).findViewById<CheckBox>(R.id.notificCB)!!.isChecked)
    }

    @Test
    fun loyaltyHistoryLoadsASecondPage() {
        val history = app.backend.state.data.getAsJsonArray("loyaltyHistory")
        // Fifty entries for user 501; the day is i % 28 + 1, so it stays between 1 and 28, for
        // example i = 28 gives day 1.
        for (i in 1..50) history.add(JsonParser.parseString("{\"user\":501,\"date\":\"2023-01-%02d\",\"name\":\"Начисление $i\",\"amount\":$i}".format(i % 28 + 1)))
        logIn().binding.incAuthorizedProfile.loyaltyBalanceInc.root.performClick()
        val screen = app.screen<LoyaltyHistoryFragment>()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.loyaltyHistoryRv)!!
        app.waitFor { screen.historyAdapter.itemCount > 0 }
        val first = screen.historyAdapter.itemCount
        // Scrolling to the last loaded entry makes the list ask for the next page.
        list.scrollToPosition(first - 1)
        app.waitFor { screen.historyAdapter.itemCount > first }
        // Once the second page arrives, the list holds every entry of user 501, the added ones and
        // those already in the data.
        assertEquals(history.count { it.asJsonObject.get("user").asInt == 501 }, screen.historyAdapter.itemCount)
    }

    /** A user with no first name logs in: the end of registration dialog, its fields filled. */
    private fun endRegistration(): EndRegistrationDialogFragment {
        // An empty first name makes the login end on the end-of-registration dialog instead of the
        // profile.
        app.backend.state.user(501).addProperty("name", "")
        submitLogin()
        app.waitFor { app.navController.currentDestination?.id == R.id.endRegistrationDialogFragment }
        val dialog = app.screen<EndRegistrationDialogFragment>()
        // The wait holds until the dialog's cancel button shows the skip label.
        app.waitFor { dialog.binding.cancelBt.text.toString() == "Пропустить" }
        return dialog
    }

    @Test
    fun anIncompleteUserEndsTheRegistrationAndTheBackendKeepsIt() {
        val dialog = endRegistration()
        // Fields the user already has, such as the last name, are filled in from the profile.
        assertEquals("Иванова", dialog.binding.editLastNameTextTl.text.toString())
        dialog.binding.editFirstNameTextTl.setText("Мария")
        dialog.binding.editEmailTextTl.setText("maria@example.com")
        assertTrue(dialog.binding.saveBt.isEnabled)
        dialog.binding.saveBt.performClick()
        // The wait is on the email, and the name is checked after it.
        app.waitFor { app.backend.state.user(501).get("email").asString == "maria@example.com" }
        assertEquals("Мария", app.backend.state.user(501).get("name").asString)
        app.waitFor { app.navController.currentDestination?.id != R.id.endRegistrationDialogFragment }
        // Finishing registration sends no SMS code.
        assertTrue(app.backend.state.sms.isEmpty())
    }

    @Test
    fun endOfRegistrationWithAWrongEmailKeepsSaveDisabled() {
        val dialog = endRegistration()
        dialog.binding.editFirstNameTextTl.setText("Игорь")
        // An address with no dot in its domain is refused, and the message appears as helper text,
        // not as an error.
        dialog.binding.editEmailTextTl.setText("igor@mail")
        assertEquals("● Введите корректный адрес электронной почты", dialog.binding.editEmailTl.helperText.toString())
        assertFalse(dialog.binding.saveBt.isEnabled)
    }

    @Test
    fun aboutShowsTheUserAgreement() {
        // The about page can be reached from the anonymous profile, with no login.
        app.activity.findViewById<View>(R.id.profileFragment)!!.performClick()
        app.screen<ProfileFragment>().binding.incAnonymousProfile.aboutLyt.performClick()
        app.screen<AboutFragment>().requireView().findViewById<View>(R.id.userAgreementLyt)!!.performClick()
        app.waitFor { app.navController.currentDestination?.id == R.id.simpleInformationDialog }
        val shown = app.screen<SimpleInformationDialogFragment>().requireView().findViewById<TextView>(R.id.textView)!!.text.toString()
        assertTrue(shown.contains("Пользуясь приложением, вы принимаете условия продажи."))
    }

    @Test
    fun aboutShowsThePrivacyPolicyAndHelpASectionPage() {
        app.activity.findViewById<View>(R.id.profileFragment)!!.performClick()
        app.screen<ProfileFragment>().binding.incAnonymousProfile.aboutLyt.performClick()
        app.screen<AboutFragment>().requireView().findViewById<View>(R.id.privacyPolicyLyt)!!.performClick()
        app.waitFor { app.navController.currentDestination?.id == R.id.simpleInformationDialog }
        // Reads the information dialog that is current at each call, so it works after a new
        // dialog opens.
        fun shownText() = app.screen<SimpleInformationDialogFragment>().requireView().findViewById<TextView>(R.id.textView)!!.text.toString()
        assertTrue(shownText().contains("Мы храним только данные, нужные для заказа."))
        // Back closes the information dialog and returns to the about page.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.screen<AboutFragment>().requireView().findViewById<View>(R.id.questionsLyt)!!.performClick()
        val list = app.screen<HelpFragment>().binding.recyclerView
        // Three items, with a section header at position 0 and the item clicked below at position
        // 2.
        app.waitFor { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(2) != null }
        assertEquals("Покупателям", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.helpHeaderTV)!!.text.toString())
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        app.waitFor { app.navController.currentDestination?.id == R.id.simpleInformationDialog }
        // trim() drops the whitespace around the shown text.
        assertEquals("365 дней на возврат в любом магазине.", shownText().trim())
    }

    @Test
    fun theLoyaltyProgrammeShowsItsContent() {
        val balance = logIn().binding.incAuthorizedProfile.loyaltyBalanceInc.root
        val link = balance.findViewById<View>(R.id.notification)!!
        // The balance block shows only after loyalty data loads; its link is checked after that.
        app.waitFor { balance.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, link.visibility)
        link.performClick()
        app.waitFor { app.navController.currentDestination?.id == R.id.loyaltyPromoFragment }
        val promo = app.screen<LoyaltyPromoFragment>().requireView()
        // The promo text loads after the screen opens, so the wait is for non-empty text.
        app.waitFor { promo.findViewById<TextView>(R.id.secondaryTv)!!.text.isNotEmpty() }
        assertEquals("1 бонус = 1 ₽", promo.findViewById<TextView>(R.id.secondaryTv)!!.text.toString())
        assertEquals("Как потратить", promo.findViewById<TextView>(R.id.infoHeader1)!!.text.toString())
    }
}
