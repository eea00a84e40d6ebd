/*
 * Drives the store map screens under Robolectric against the backend that AppStart starts, and
 * compares markers and list rows with the stores in that backend's data. openShops() goes from
 * home through the anonymous profile's shop addresses entry to the map and denies the location
 * request that the map makes. Robolectric records each permission request as an activity started
 * for result, so each request must be answered in turn with answerLocationPrompt(). A grant there
 * makes the map set itself up again, which the tests detect because shopListRw gets a new adapter.
 * Other tests cover the service and city filters, the store sheet opened from a marker, rotation,
 * and moving the camera to the device's location.
 */
package ru.torrodex.mobileapp.presentation.ui.shop

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import ru.torrodex.mobileapp.databinding.BottomSheetMapShopsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment
import ru.torrodex.mobileapp.presentation.ui.profile.ProfileFragment

@RunWith(RobolectricTestRunner::class)
class ShopsTest {
    /**
     * A new test instance is made for each test, so each test has its own AppStart, which stop()
     * ends afterwards.
     */
    private val app by lazy { AppStart() }

    @After
    fun stop() = app.stop()

    /** The stores of the stand-in's data in the start region's city (Moscow, by the region's postal code). */
    private val moscowStores = listOf("Магазин Тверская", "Магазин Каширское шоссе")

    /** From the start: the profile tab, then its "shop addresses" entry. */
    private fun openShops(): ShopsMapFragment {
        val home = app.screen<HomeFragment>()
        app.waitFor { home.popularAdapter.itemCount > 0 }
        app.activity.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.profileFragment
        val profile = app.screen<ProfileFragment>()
        // With no login, the entry is in the anonymous profile layout.
        val entry = profile.binding.incAnonymousProfile.shopAddressesLyt
        app.waitFor { entry.isShown }
        entry.performClick()
        // The first request is denied at once, so each test starts with a map set up without
        // location.
        return app.screen<ShopsMapFragment>().also { answerLocationPrompt(grant = false) }
    }

    /** The user's answer to the location permission prompt that the map shows (the system's dialog). */
    private fun answerLocationPrompt(grant: Boolean) {
        // This takes the permission request that Robolectric recorded, so each request is answered
        // only once.
        val prompt = shadowOf(app.activity).nextStartedActivityForResult.intent
        val names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // Kotlin's assert checks only when JVM assertions are enabled; otherwise this line does
        // nothing.
        assert(Manifest.permission.ACCESS_FINE_LOCATION in names)
        // On a grant, the permissions are given to the application first, so later permission
        // checks see them as granted.
        if (grant) shadowOf(app.activity.application).grantPermissions(*names)
        val answer = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The result has one entry per requested name, all set to the same answer.
        shadowOf(app.activity).receiveResult(prompt, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { answer }))
    }

    /**
     * Titles are compared as a set, which ignores order and duplicate markers; the Ekaterinburg
     * test compares a sorted list to catch those.
     */
    private fun ShopsMapFragment.markerTitles(): Set<String> = map.markers.map { it.title }.toSet()

    private fun RecyclerView.texts(id: Int): List<String> {
        // The wait ends only when every item has a bound child view, so this works only while all
        // rows fit on screen.
        app.waitFor { adapter != null && childCount == adapter!!.itemCount }
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id)!!.text.toString() }
    }

    @Test
    fun mapShowsAMarkerForEachStoreAndTheListTheSameStores() {
        val shops = openShops()
        app.waitFor { shops.markerTitles() == moscowStores.toSet() }
        // performIdentifierAction runs the menu item's action as a tap on it would.
        shops.binding.toolbar.menu.performIdentifierAction(R.id.shop_map_list, 0)
        app.waitFor { shops.binding.shopListRw.isShown }
        // In list mode the map is hidden with GONE.
        assertEquals(View.GONE, shops.binding.mapView.visibility)
        assertEquals(moscowStores.toSet(), shops.binding.shopListRw.texts(R.id.pickup_title).toSet())
    }

    @Test
    fun serviceFilterLeavesOnlyTheStoresOfferingIt() {
        val shops = openShops()
        app.waitFor { shops.markerTitles() == moscowStores.toSet() }
        shops.binding.toolbar.menu.performIdentifierAction(R.id.shop_map_filter, 0)
        val filter = app.screen<ShopFilterFragment>()
        val services = filter.binding.servicesList
        app.waitFor { services.adapter != null && services.childCount == services.adapter!!.itemCount }
        val repair = (0 until services.childCount).map { services.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.size_value)!!.text == "Мастерская" }
        repair.performClick()
        filter.binding.applyShopFiltersBtn.performClick()
        val map = app.screen<ShopsMapFragment>()
        // Only one store offers the chosen service, so a single marker is left.
        app.waitFor { map.markerTitles() == setOf("Магазин Тверская") }
        map.binding.toolbar.menu.performIdentifierAction(R.id.shop_map_list, 0)
        // Here the list is compared in order, not as a set.
        assertEquals(listOf("Магазин Тверская"), map.binding.shopListRw.texts(R.id.pickup_title))
    }

    @Test
    fun aMarkerOpensTheStoreSheet() {
        val shops = openShops()
        app.waitFor { shops.markerTitles() == moscowStores.toSet() }
        shops.map.tapMarker(shops.map.markers.first { it.title == "Магазин Тверская" })
        // The tap on the marker opens the store sheet in its collapsed state, where the preview
        // fields are filled.
        app.waitFor { shops.bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED }
        val sheet = shops.binding.bottomSheetMapShops as BottomSheetMapShopsBinding
        assertEquals("Магазин Тверская", sheet.addressTitlePreview.text.toString())
        assertEquals("Москва, ул. Тверская, д. 10", sheet.shopAddressPreview.text.toString())
        assertEquals("10:00-22:00", sheet.workingHoursPreview.text.toString())
    }

    @Test
    fun storeCardOpenWhenTheScreenRotatesClosesRatherThanShowNothing() {
        val shops = openShops()
        app.waitFor { shops.markerTitles() == moscowStores.toSet() }
        shops.map.tapMarker(shops.map.markers.first { it.title == "Магазин Тверская" })
        (shops.binding.bottomSheetMapShops as BottomSheetMapShopsBinding).detailInfoLl.performClick()
        // The store card is a fragment added to the activity under the tag "ShopDetailFragment".
        app.waitFor { app.activity.supportFragmentManager.findFragmentByTag("ShopDetailFragment") != null }
        app.activity.recreate()
        app.screen<HomeFragment>()
        // After the activity is recreated, the card is gone rather than left in place.
        app.waitFor { app.activity.supportFragmentManager.findFragmentByTag("ShopDetailFragment") == null }
    }

    /** The city's stores close while the map is open: when the map is set up anew, its list keeps none of them. */
    @Test
    fun aReloadThatFindsNoStoresEmptiesTheList() {
        val shops = openShops()
        app.waitFor { shops.markerTitles() == moscowStores.toSet() }
        val list = shops.binding.shopListRw.adapter
        // The stores whose city field equals that id are removed from the backend's data while the
        // map stays open.
        app.backend.state.data.getAsJsonArray("stores").removeAll { it.asJsonObject["city"].asString == "0c5b2444-70a0-4932-980c-b4dc0d3f02b5" }
        shops.binding.navigateMapButton.performClick()
        answerLocationPrompt(grant = true)
        // The old adapter is kept and compared by identity, so the wait ends only when the list
        // gets a new adapter from the reload.
        app.waitFor { shops.binding.shopListRw.adapter !== list }
        assertEquals(0, shops.binding.shopListRw.adapter!!.itemCount)
    }

    @Test
    fun cityPickerReloadsTheMapWithThatCitysStores() {
        val shops = openShops()
        app.waitFor { shops.markerTitles() == moscowStores.toSet() }
        shops.binding.toolbar.menu.performIdentifierAction(R.id.shop_map_filter, 0)
        val filter = app.screen<ShopFilterFragment>()
        filter.binding.citySelectedLl.performClick()
        val cities = app.screen<CitySelectFragment>().requireView().findViewById<ListView>(R.id.citiesLv)!!
        // The city list loads asynchronously, so the test waits for all three cities before
        // searching it by label.
        app.waitFor { cities.adapter.count == 3 }
        val i = (0 until cities.adapter.count).first { cities.adapter.getItem(it) == "Екатеринбург" }
        cities.performItemClick(cities, i, i.toLong())
        // Picking a city goes back to the filter screen, which shows the city's name.
        app.waitFor { app.screen is ShopFilterFragment }
        assertEquals("Екатеринбург", filter.binding.cityName.text.toString())
        filter.binding.applyShopFiltersBtn.performClick()
        val map = app.screen<ShopsMapFragment>()
        val ekaterinburgStores = listOf("Магазин Ленина", "Магазин Металлургов")
        app.waitFor { map.markerTitles() == ekaterinburgStores.toSet() }
        // Back on the map, which asks for the location again: granted, the map is set up anew and
        // the city's stores are loaded again (the list is filled again).
        val list = map.binding.shopListRw.adapter
        answerLocationPrompt(grant = true)
        // As in the reload test, a new adapter shows that the map was set up again after the
        // grant.
        app.waitFor { map.binding.shopListRw.adapter !== list }
        // The sorted list must equal ekaterinburgStores exactly, which is already in sorted order,
        // so an extra or duplicate marker fails here.
        assertEquals(ekaterinburgStores, map.map.markers.map { it.title }.sorted())
    }

    /**
     * Each fix has the given provider and coordinates and is stamped with the current time.
     */
    private fun fix(provider: String, lat: Double, lng: Double) =
        Location(provider).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() }

    /**
     * Locate me: with the permission denied the camera shows the stored region; the locate button
     * asks again, and once granted the camera goes to the last known location, then to the first
     * GPS fix.
     */
    @Test
    fun locateMeMovesTheCameraToTheDeviceOnceThePermissionIsGranted() {
        val locations = shadowOf(app.activity.getSystemService(LocationManager::class.java))
        // The last known fix is set before the map opens, so it is there when the permission is
        // granted.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 55.75, 37.6))
        val shops = openShops()
        app.waitFor { shops.markerTitles() == moscowStores.toSet() }
        // No geocoding service answers under Robolectric: the region's lookup fails after its
        // timeout, and the handler's own coordinates of the start region (Moscow) are used.
        assertEquals(LatLng(55.7558, 37.6173), shops.map.cameraPosition.target)
        // The locate button asks for the permission again, and the grant below answers that
        // request.
        shops.binding.navigateMapButton.performClick()
        answerLocationPrompt(grant = true)
        // LatLng is compared by exact double values, so the camera target must be exactly the
        // fix's coordinates.
        app.waitFor { shops.map.cameraPosition.target == LatLng(55.75, 37.6) }
        // simulateLocation hands a new GPS fix to the registered listeners, and the camera follows
        // it.
        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 55.76, 37.62))
        app.waitFor { shops.map.cameraPosition.target == LatLng(55.76, 37.62) }
    }
}
