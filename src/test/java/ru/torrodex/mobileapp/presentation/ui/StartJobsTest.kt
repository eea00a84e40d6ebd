/*
 * Starts the whole app under Robolectric through AppStart and checks how it reacts to Realtime
 * Database nodes and start-up jobs: closed mode, catalog mode, the greeting sheet, loss of
 * network, the region question, and a few shared screens. start() records the AppStart it creates,
 * so the @After method stops it even when a test fails midway. node() writes to the database while
 * the app runs, and the app reacts on its own. Each step therefore waits with waitFor or
 * screen<F>() before it asserts.
 */
package ru.torrodex.mobileapp.presentation.ui

import android.content.DialogInterface
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import dialogs.StartupDialogBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * Stays null if a test fails before start(), and stop() then has nothing to stop.
     */
    private var app: AppStart? = null

    /**
     * The given nodes are written inside AppStart before MainActivity is built, so the app sees
     * them from its first read.
     */
    private fun start(firebase: Map<String, Any?> = emptyMap()) = AppStart(firebase).also { app = it }

    @After
    fun stop() {
        app?.stop()
    }

    /**
     * The Task returned by setValue is not awaited. Callers wait on the effect in the UI instead.
     */
    private fun node(path: String, value: Any?) = FirebaseDatabase.getInstance().getReference(path).setValue(value)

    /**
     * Reads a TextView of the screen on top. requireView throws if that screen's view has already
     * been destroyed.
     */
    private fun AppStart.text(id: Int) = screen.requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * The bottom navigation's item titles in menu order, used to see whether the cart tab is
     * present.
     */
    private fun AppStart.tabs() = activity.findViewById<BottomNavigationView>(R.id.navView)!!.menu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }

    @Test
    fun closedModeTurnsTheAppToTheDisabledScreenAndBack() {
        val app = start()
        // Waits for home first, so the node change below reaches a running app rather than its
        // start.
        app.screen<HomeFragment>()
        node("closedMode/isClosedMode", true)
        app.screen<AppDisabledFragment>()
        assertEquals("Приложение временно недоступно", app.text(R.id.catalogModeTitle))
        assertEquals("Идут технические работы.\nЗагляните чуть позже.", app.text(R.id.catalogModeContent))
        assertEquals("Закрыть", app.text(R.id.catalogModeButton))
        // Closed mode also hides the bottom navigation, and clearing the flag below shows it
        // again.
        assertEquals(android.view.View.GONE, app.activity.findViewById<BottomNavigationView>(R.id.navView)!!.visibility)
        node("closedMode/isClosedMode", false)
        app.screen<HomeFragment>()
        assertEquals(android.view.View.VISIBLE, app.activity.findViewById<BottomNavigationView>(R.id.navView)!!.visibility)
    }

    @Test
    fun catalogModeHidesTheCartAndTellsWhy() {
        val app = start()
        app.screen<HomeFragment>()
        node("CatalogMode/isCatalogMode", true)
        app.screen<CatalogModeFragment>()
        assertEquals("Режим каталога", app.text(R.id.catalogModeTitle))
        assertEquals("Заказы временно не принимаются, каталог открыт.", app.text(R.id.catalogModeContent))
        // Four tabs instead of the five awaited further down: catalog mode removes one tab.
        assertEquals(listOf("Главная", "Каталог", "Избранное", "Профиль"), app.tabs())
        app.screen.requireView().findViewById<Button>(R.id.catalogModeButton)!!.performClick()
        app.screen<HomeFragment>()
        // Writing the whole CatalogMode node at once clears the flag and sets returnMessage in one
        // change. The app shows that message in an alert when the fifth tab returns.
        node("CatalogMode", mapOf("isCatalogMode" to false, "returnMessage" to "Корзина снова работает"))
        app.waitFor { app.tabs().size == 5 }
        // getLatestDialog only returns the last dialog shown, so this assumes no other dialog
        // opened after the alert.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Корзина снова работает", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun greetingIsShownOnceWithItsTitleOverItsMessage() {
        // Only the flag is set here. The title and message asserted below come from the nodes
        // AppStart loads before the start.
        val app = start(mapOf("notifications/isShowGreetings" to true))
        // The sheet is looked up by the tag it is shown with. A non-null view means onCreateView
        // has run and filled its texts.
        app.waitFor { app.activity.supportFragmentManager.findFragmentByTag("StartupDialogBottomSheet")?.view != null }
        val sheet = app.activity.supportFragmentManager.findFragmentByTag("StartupDialogBottomSheet") as StartupDialogBottomSheet
        assertEquals("Добро пожаловать", sheet.requireView().findViewById<TextView>(R.id.titleTv)!!.text.toString())
        assertEquals("Новая коллекция уже в магазинах.", sheet.requireView().findViewById<TextView>(R.id.messageTv)!!.text.toString())
        // The screen rotates: the recreated sheet shows the same greeting.
        app.activity.recreate()
        // After recreate, app.activity returns the new activity. The fragment manager restores the
        // sheet with its no-argument constructor, and its texts come back from the arguments set
        // in init.
        app.waitFor { app.activity.supportFragmentManager.findFragmentByTag("StartupDialogBottomSheet")?.view != null }
        val again = app.activity.supportFragmentManager.findFragmentByTag("StartupDialogBottomSheet") as StartupDialogBottomSheet
        assertEquals("Добро пожаловать", again.requireView().findViewById<TextView>(R.id.titleTv)!!.text.toString())
        // The OK button dismisses the sheet, which removes it from the fragment manager.
        again.requireView().findViewById<Button>(R.id.okBtn)!!.performClick()
        app.waitFor { app.activity.supportFragmentManager.findFragmentByTag("StartupDialogBottomSheet") == null }
        node("notifications/greetingsTitle", "Добро пожаловать!")
        // A condition that is already true still idles the main looper, so the node change is
        // delivered before the next assertion.
        app.waitFor { true }
        // Changing the greeting's title after the sheet was closed must not bring it back.
        assertNull(app.activity.supportFragmentManager.findFragmentByTag("StartupDialogBottomSheet"))
        node("notifications/isShowGreetings", false)
        // Lets the false value arrive first, so that setting true again is a change the app acts
        // on.
        app.waitFor { true }
        node("notifications/isShowGreetings", true)
        app.waitFor { app.activity.supportFragmentManager.findFragmentByTag("StartupDialogBottomSheet") != null }
    }

    @Test
    fun offlineBannerShowsAndTheProfileIsReloadedWhenTheNetworkComesBack() {
        val app = start()
        app.screen<HomeFragment>()
        // Robolectric's ConnectivityManager shadow keeps the callbacks the app registered. Calling
        // them by hand plays out a lost network and its return.
        val connectivity = app.activity.getSystemService(android.net.ConnectivityManager::class.java)
        val callbacks = shadowOf(connectivity).networkCallbacks
        val network = org.robolectric.shadows.ShadowNetwork.newInstance(1)
        val user = app.activity.profileViewModel.user
        // The user must be loaded before the network drops, so the identity check after
        // reconnecting compares against a real earlier value.
        app.waitFor { user.value?.data != null }
        val banner = app.activity.findViewById<TextView>(R.id.internetConnectionTv)!!
        callbacks.forEach { it.onLost(network) }
        app.waitFor { banner.visibility == android.view.View.VISIBLE }
        assertEquals("Интернет недоступен", banner.text.toString())
        // While offline, the status bar takes the aeroRed colour.
        assertEquals(ContextCompat.getColor(app.activity, R.color.aeroRed), app.activity.window.statusBarColor)
        val before = user.value
        callbacks.forEach { it.onAvailable(network) }
        app.waitFor { banner.text.toString() == "Интернет доступен" }
        // A reload replaces the LiveData value with a new object. The !== check against the value
        // saved before reconnecting tells a reload from the old value.
        app.waitFor { user.value !== before && user.value?.data != null }
        // Moves the looper clock 4 s, so the delayed hide of the "back online" banner runs before
        // the assertion.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        assertEquals(android.view.View.GONE, banner.visibility)
    }

    @Test
    fun confirmingTheRegionLocatedByIpKeepsIt() {
        val app = start()
        // At start the app asks the user to confirm the region it located, in an AlertDialog.
        app.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirmation is kept in the preferences through RegionStorage. The package name
        // region still means the package here, because the local val of that name is only declared
        // on the next line.
        app.waitFor { region.RegionStorage.getRegion(app.activity.commonViewModel.prefs).isUserConfirmed }
        // From here on, region is this local value and hides the package of the same name.
        val region = region.RegionStorage.getRegion(app.activity.commonViewModel.prefs)
        assertEquals(listOf("Москва", "77", "RU-MOW"), listOf(region.name, region.regionId, region.regionIsoCode))
    }

    @Test
    fun regionIsConfirmedOrChosenFromTheCityListAndSentWithEveryRequest() {
        val app = start()
        app.screen<HomeFragment>()
        app.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Ваш регион доставки Москва?", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Declining the located region opens the city list dialog.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val dialog = app.screen<ru.torrodex.mobileapp.presentation.ui.common.CitySelectDialogFragment>()
        val list = dialog.requireView().findViewById<ListView>(R.id.citiesLv)!!
        app.waitFor { list.adapter.count == 3 }
        // Typing into the search field filters the backend's three cities down to the one that
        // matches.
        dialog.requireView().findViewById<TextView>(R.id.searchEt)!!.text = "Санкт"
        app.waitFor { list.adapter.count == 1 }
        assertEquals("Санкт-Петербург", list.adapter.getItem(0))
        // Picks row 0 of the filtered list. The view argument may be null for performItemClick.
        list.performItemClick(null, 0, 0)
        val prefs = app.activity.commonViewModel.prefs
        app.waitFor { region.RegionStorage.getRegion(prefs).isUserConfirmed }
        assertEquals("78", region.RegionStorage.getRegion(prefs).regionId)
        // The chosen region must reach the backend with the app's requests. The backend's cart for
        // this user shows it, where fuserId defaults to 0 if the preference is missing.
        app.waitFor { app.backend.state.cartOf(prefs.getInt("fuserId", 0)).region == "78" }
        app.activity.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.catalogFragment
        // Leaving home and coming back makes the home screen load its content again, now for the
        // new region.
        app.activity.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.homeFragment
        val home = app.screen<HomeFragment>()
        // Only the chosen region's banners include this title, so finding it shows the request
        // carried the new region.
        app.waitFor { home.bannerAdapter.banners.any { it.title == "Белые ночи" } }
    }

    /**
     * The toolbar's navigation icon is its first ImageButton child. Clicking it goes up, just as a
     * user's tap would.
     */
    private fun AppStart.tapUp(toolbar: Int) = screen.requireView().findViewById<androidx.appcompat.widget.Toolbar>(toolbar)!!.let { tb ->
        (0 until tb.childCount).map { tb.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
    }

    @Test
    fun sharedScreensShowWhatTheyAreGivenAndLeadBack() {
        val app = start()
        app.screen<HomeFragment>()
        // A global action that opens the placeholder screen with the text it should show.
        app.navController.navigate(R.id.action_global_placeholderFragment, androidx.core.os.bundleOf("infoText" to "Скоро здесь можно будет задать вопрос"))
        app.screen<ru.torrodex.mobileapp.presentation.ui.base.PlaceholderFragment>()
        assertEquals("Скоро здесь можно будет задать вопрос", app.text(R.id.textTv))
        app.tapUp(R.id.toolbar)
        app.screen<HomeFragment>()
        // A page served by the backend AppStart runs, so the web screen's host check below has a
        // known host to accept.
        val page = app.backend.url() + "bitrix-backend/api/v1/pages/delivery"
        app.navController.navigate(R.id.webViewerFragment, androidx.core.os.bundleOf("url" to page))
        val web = app.screen<ru.torrodex.mobileapp.presentation.ui.base.WebViewerFragment>()
        assertEquals(page, shadowOf(web.requireView().findViewById<android.webkit.WebView>(R.id.webView)!!).lastLoadedUrl)
        val webView = web.requireView().findViewById<android.webkit.WebView>(R.id.webView)!!
        val answers = mutableListOf<String>()
        // Records whether the app answered an HTTP auth request with proceed or cancel.
        val auth = object : android.webkit.HttpAuthHandler() {
            override fun proceed(username: String?, password: String?) { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        // A request from another host is cancelled, and one from the backend's own host proceeds,
        // giving the order cancel, proceed.
        shadowOf(webView).webViewClient.onReceivedHttpAuthRequest(webView, auth, "maps.example", "maps")
        shadowOf(webView).webViewClient.onReceivedHttpAuthRequest(webView, auth, android.net.Uri.parse(page).host, "shop")
        assertEquals(listOf("cancel", "proceed"), answers)
        app.tapUp(R.id.toolbar)
        app.screen<HomeFragment>()
        // The text is HTML wrapped in literal quote marks. The assertion below expects only the
        // first paragraph's text, with the quotes and tags gone and nothing from the image on.
        app.navController.navigate(R.id.simpleInformationDialog, androidx.core.os.bundleOf("title" to "Доставка", "text" to "\"<p>Курьером за <b>2 дня</b></p><img src='map.png'><p>карта</p>\""))
        val info = app.screen<ru.torrodex.mobileapp.presentation.ui.common.SimpleInformationDialogFragment>()
        assertEquals("Доставка", info.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title)
        assertEquals("Курьером за 2 дня", app.text(R.id.textView).trim())
        app.tapUp(R.id.toolbar)
        app.screen<HomeFragment>()
        // The debug screen only needs to open. screen<F>() fails if it never appears.
        app.navController.navigate(R.id.debugFragment)
        app.screen<ru.torrodex.mobileapp.presentation.ui.base.DebugFragment>()
    }
}
