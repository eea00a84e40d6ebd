/*
 * Hosts the app's nav graph behind a bottom navigation bar and reacts to remote switches and
 * device state. onCreate attaches three listeners to realtime database references and keeps each
 * reference with its listener in dbListeners so onDestroy can detach them. onResume registers one
 * network callback, kept in networkCallback for the same teardown, and wires view-model LiveData
 * for the user, the mini cart and the delivery region. handleCatalogModeState swaps the bottom
 * menu between its cart and no-cart variants and sends the user home. showRegionDialog and
 * regionDialogShown decide when the delivery-region prompt appears.
 */
package ru.torrodex.mobileapp.presentation.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import cache.SessionCache
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.database.ktx.getValue
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import ru.torrodex.mobileapp.databinding.ActivityMainBinding
import app.dataevent.DataEventContext
import app.dataevent.ErrorViewProvider
import app.dataevent.FragmentErrorHandler
import app.dataevent.StateViews
import dialogs.StartupDialogBottomSheet
import app.observers.BaseInjectedActivity
import app.observers.CatalogModeListener
import app.observers.ClosedModeListener
import app.observers.GreetingsListener
import app.observers.NavDestinationListener
import app.observers.NetworkAvailabilityCallback
import app.observers.NetworkStatusReporter
import app.observers.ScreenObserver
import observers.EventObserver
import checkout.prefs.RecipientPreferences
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.geo.Geolocation
import app.fragments.BaseFragment
import app.shop.api.ShopApi
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity() : BaseInjectedActivity(), StateViews {

    /**
     * Scoped to the activity, so fragments that ask for it at activity scope get this same
     * instance with its network, mini-cart and geolocation state.
     */
    val commonViewModel: CommonViewModel by viewModels()

    val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Assigned in onCreate; any read before that, including from handleCatalogModeState or
     * getContentView, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var prefsHelper: RecipientPreferences

    @Inject
    lateinit var analytics: ShopApi

    /**
     * Lazy, so the system service is first fetched in onResume or onDestroy, whichever uses it
     * first.
     */
    private val connectivityManager by lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    private lateinit var database: FirebaseDatabase

    /**
     * Holds every reference and listener attached in onCreate, so onDestroy removes exactly those
     * listeners and no others.
     */
    private val dbListeners = mutableListOf<Pair<DatabaseReference, ValueEventListener>>()

    /**
     * Null until onResume registers a callback. onResume checks it so a later resume does not
     * register a second one, and onDestroy clears it after unregistering.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * This class only reads it. While it is false, each unconfirmed region value can show the
     * prompt again.
     */
    @JvmField
    var regionDialogShown = false

    @JvmField
    var navigationPending = false
    /**
     * Set from the nav host in onCreate. Before that the ?. calls on it do nothing.
     */
    @JvmField
    var navController: NavController? =
        null

    /**
     * True replaces the menu with the cart-less variant, goes home and opens the catalog-mode
     * dialog with title, message and messageButton from the snapshot. False or null restores the
     * full menu and, only if returnMessage is present, goes home and shows that message in an
     * alert.
     */
    fun handleCatalogModeState(isActive: Boolean?, catalogMode: DataSnapshot) {
        if (isActive == true) {
            // inflateMenu adds to the existing menu, so clearing first keeps items from being
            // duplicated.
            binding.navView.menu.clear()
            binding.navView.inflateMenu(R.menu.bottom_nav_menu_no_cart)
            try {
                val title = catalogMode.child("title").getValue<String>()
                val message = catalogMode.child("message").getValue<String>()
                val messageButton = catalogMode.child("messageButton").getValue<String>()
                // Going home first puts the dialog over the home destination rather than over
                // whatever screen was open.
                navController?.navigate(
                    R.id.global_to_home_inclusive, Bundle()
                )
                navController?.navigate(
                    R.id.global_to_catalogModeDialog,
                    Bundle().apply {
                        // A missing field is passed on as a null string argument.
                        putString("title", title)
                        putString("message", message)
                        putString("messageButton", messageButton)
                    },
                )
            } catch (e: Exception) {
                // Logged only when the exception has a message. The menu change above stays in
                // effect either way.
                e.message?.let { Log.e("some fields CatalogMode unavailable", it) }
            }
        }
        else {
            binding.navView.menu.clear()
            binding.navView.inflateMenu(R.menu.bottom_nav_menu)
            try {
                val returnMessage = catalogMode.child("returnMessage").getValue<String>()
                // Without returnMessage the user stays on the current screen, with only the menu
                // restored.
                if (returnMessage != null) {
                    navController?.navigate(
                        R.id.global_to_home_inclusive,
                        Bundle()
                    )
                    AlertDialog.Builder(this@MainActivity)
                        .setMessage(returnMessage)
                        .setCancelable(true)
                        .setPositiveButton("OK", null)
                        .create()
                        .show()
                }
            } catch (e: Exception) {
                e.message?.let { Log.e("some fields CatalogMode unavailable", it) }
            }
        }
    }

    /**
     * When true, a back press follows the current fragment's backDirections instead of the default
     * handling. onBackPressed resets it.
     */
    var inNestedFragment = false

    /**
     * Ignores item and acts exactly like a back press, so it also honours inNestedFragment.
     */
    fun closeFragment(item: MenuItem) {
        onBackPressed()
    }

    fun hideConnectionBanner() {
        binding.internetConnectionTv.visibility = View.GONE
        // Hiding the banner also resets the status bar to the app colour.
        window.statusBarColor = ContextCompat.getColor(this, R.color.aeroBlue)
    }

    fun showStartupDialog(title: String?, message: String?) {
        // The greeting is marked as shown before the sheet appears. apply writes asynchronously.
        prefsHelper.editor
            .putBoolean(prefsHelper.isGreetingsShownKey, true)
            .apply()
        StartupDialogBottomSheet(title, message).show(
            supportFragmentManager,
            "StartupDialogBottomSheet",
        )
    }

    /**
     * The dialog can't be cancelled, so the user must answer with one of the two buttons.
     */
    fun showRegionDialog(message: String, region: Geolocation) {
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Да") { _, _ ->
                // Yes keeps the region offered (the located one or the default) as the user's.
                commonViewModel.saveGeolocation(region, true)
            }
            .setNegativeButton("Нет") { _, _ ->
                // No opens the city list to choose another.
                navController?.navigate(R.id.citySelectDialogFragment)
            }
            .show()
    }

    /**
     * In the nested case only the fragment's backDirections are followed. If it has none, nothing
     * navigates, but the flag still resets, so the next back press uses the default handling.
     */
    override fun onBackPressed() {
        if (!inNestedFragment) {
            super.onBackPressed()
        } else {
            // The first child of the nav host is the fragment currently on screen
            val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.childFragmentManager?.fragments?.get(0) as BaseFragment
            fragment.backDirections?.let { directions ->
                fragment.findNavController().navigate(directions)
            }
            fragment.mainActivity.inNestedFragment = false
            inNestedFragment = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Handle the splash screen transition.
        installSplashScreen()
        // installSplashScreen must run before super.onCreate so the splash library can take over
        // the launch theme.
        super.onCreate(savedInstanceState)

        val db = Firebase.database("https://app-database.example")
        database = db
        val ref_catalog = database.getReference("CatalogMode")
        val ref_greeting = database.getReference("notifications")
        val closedMode = database.getReference("closedMode")
        val closedModeListener = ClosedModeListener(this)
        val catalogModeListener = CatalogModeListener(this)
        val greetingsListener = GreetingsListener(this)

        // Each listener receives this activity to call back into. The pairs are recorded right
        // after so onDestroy can detach them.
        closedMode.addValueEventListener(closedModeListener)
        ref_catalog.addValueEventListener(catalogModeListener)
        ref_greeting.addValueEventListener(greetingsListener)
        dbListeners.add(closedMode to closedModeListener)
        dbListeners.add(ref_catalog to catalogModeListener)
        dbListeners.add(ref_greeting to greetingsListener)

        val commonViewModel = commonViewModel
        commonViewModel.verifyIntegrity()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        navController?.addOnDestinationChangedListener(NavDestinationListener(this))

        prefsHelper.isCatalogModeTest()
        // The locally stored catalog-mode flag chooses the cart-less menu at startup.
        // handleCatalogModeState can swap it later.
        if (prefsHelper.isCatalogMode()) {
            binding.navView.menu.clear()
            binding.navView.inflateMenu(R.menu.bottom_nav_menu_no_cart)
        }
        val navView: BottomNavigationView = binding.navView
        // Runs after the menu is chosen so the bar binds to the final items. The !! holds because
        // navController was assigned above.
        navView.setupWithNavController(navController!!)
    }

    override fun onDestroy() {
        // Detaching here stops the database callbacks from reaching a destroyed activity.
        dbListeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        dbListeners.clear()
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
        // Empties the shared session lists so they are not carried into a later activity instance.
        SessionCache.items = emptyList()
        SessionCache.visibleItems = emptyList()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar Up button runs the same back logic, then returns the result of the default
        // handling.
        android.R.id.home -> {
            onBackPressed()
            super.onOptionsItemSelected(item)
        }

        else -> super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()

        // Requests the current user. The handler below runs on each value of profileViewModel.user
        // and calls fetchProductById with the card number, but only for users who are not
        // anonymous.
        profileViewModel.getCurrentUser()
        DataEventContext(
            this,
            this,
            this as? FragmentErrorHandler,
            profileViewModel.user,
        ).valueHandler =
            { user ->
                if (!user.isAnonymous()) analytics.fetchProductById(user.customerCardNumber)
            }

        val commonViewModel = commonViewModel
        // On API 24 and up, the callback follows the default network. Older versions get a request
        // that matches cellular transport only. One callback serves the activity until it is destroyed.
        if (networkCallback == null && Build.VERSION.SDK_INT >= 24) {
            val callback = NetworkAvailabilityCallback(
                commonViewModel,
            )
            networkCallback = callback
            connectivityManager.registerDefaultNetworkCallback(callback)
        } else if (networkCallback == null) {
            val builder = NetworkRequest.Builder()
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            val callback = NetworkStatusReporter(commonViewModel)
            networkCallback = callback
            connectivityManager.registerNetworkCallback(
                builder.build(),
                callback,
            )
        }

        // Both observers are bound to this activity's lifecycle, so they stop when it is
        // destroyed.
        commonViewModel.miniCartLoading.observe(this, ScreenObserver(this, 0))
        commonViewModel.getMiniCart()
        commonViewModel.miniCartLiveData.observe(this, EventObserver(this, 0))

        val geolocationContext = DataEventContext(
            this,
            this,
            this as? FragmentErrorHandler,
            commonViewModel.geolocationLiveData,
        )
        geolocationContext.stateViews = null
        geolocationContext.stateViews = null
        // A confirmed region does nothing. An unconfirmed one shows the prompt only while catalog
        // mode is off and regionDialogShown is false. Example: an unconfirmed region named Kazan
        // with catalog mode off asks "Ваш регион доставки Kazan?", and Yes saves it as the user's.
        geolocationContext.valueHandler =
            { region ->
                if (!region.isUserConfirmed) {
                    prefsHelper.isCatalogModeTest()
                    if (!prefsHelper.isCatalogMode()) {
                        if (!regionDialogShown) {
                            showRegionDialog(
                                "Ваш регион доставки ${region.name ?: ""}?",
                                region,
                            )
                        }
                    }
                }
            }
        // On a lookup failure it logs and offers Geolocation.default, whatever the catalog mode or
        // regionDialogShown say.
        geolocationContext.errorHandler =
            { error ->
                Log.e("MainActivity", error?.message, error)
                showRegionDialog(
                    "Не удалось определить регион доставки.\nВыбрать по умолчанию ${Geolocation.default.name}?",
                    Geolocation.default,
                )
            }
    }


    override fun getContentView(): View = binding.progress

    override fun getErrorViewProvider(): ErrorViewProvider? = null

    override fun getLoadingView(): View? = null

    override fun getEmptyView(): View? = null

    /**
     * Each state switch is delegated to StateViews' default implementation, with this activity as
     * the receiver.
     */
    override fun showContent() = StateViews.DefaultImpls.showContent(this)

    override fun showEmpty() = StateViews.DefaultImpls.showEmpty(this)

    override fun showError(error: Throwable?) = StateViews.DefaultImpls.showError(this, error)

    override fun showLoading() = StateViews.DefaultImpls.showLoading(this)

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
