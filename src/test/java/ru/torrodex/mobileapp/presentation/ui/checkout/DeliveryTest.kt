/*
 * Walks checkout from the delivery types screen down the courier and pickup paths, and checks what
 * reaches the split order screen and the backend. deliveryTypes logs in, optionally saves
 * addresses straight on the backend, fills the cart and presses checkout. pickupMap and newAddress
 * go one step further, and shownMap waits until the pickup markers exist. Tests end by reading
 * splitArgs, the navigation arguments of the split screen, or the addresses the backend keeps for
 * user 501.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout

import android.location.Address
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import java.util.Locale
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.cart.ShopSession
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpFilterFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpListFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment

@RunWith(RobolectricTestRunner::class)
class DeliveryTest {
    private val app by lazy { AppStart() }
    private val shop by lazy { ShopSession(app) }

    @After
    fun stop() = app.stop()

    /**
     * findViewById with !! throws if the view lacks that id, so a wrong id fails the test at once.
     */
    private fun View.tap(id: Int) = findViewById<View>(id)!!.performClick()

    /** A logged-in user with a complete profile checks out the cart: the delivery types screen. */
    private fun deliveryTypes(vararg savedAddresses: String): View {
        shop.logIn("login" to "+79990000001", "password" to "secret1")
        // Addresses posted before the cart is opened make the courier path show the saved list
        // rather than the new-address form.
        for (a in savedAddresses) shop.call("POST", "v1/addresses?userId=501", "{\"address\":\"$a\"}")
        shop.putInCart(1002, 1003)
        val cart = shop.openCart()
        // Checkout is only enabled once the cart has loaded both items.
        app.waitFor { cart.itemAdapter.itemCount == 2 && cart.binding.incMiniCheque.checkoutBtn.isEnabled }
        cart.binding.incMiniCheque.checkoutBtn.performClick()
        val types = app.screen<DeliveryTypesFragment>().requireView()
        // isShown needs the view and all its ancestors visible. The layout only shows after the
        // delivery types have loaded.
        app.waitFor { types.findViewById<View>(R.id.deliveryTypesLyt)!!.isShown }
        return types
    }

    private fun splitArgs(): Map<String, Any?> {
        app.waitFor { app.navController.currentDestination?.id == R.id.splitFragment }
        val args = app.navController.currentBackStackEntry!!.arguments!!
        // Bundle.get returns null for a missing key, so a path that sets no pickUpId compares
        // equal to a map with a null entry.
        return listOf("deliveryTypeCode", "pickUpId", "postalCode").associateWith { args.get(it) }
    }

    /** The pickup map with the markers of the points where the cart can be had. */
    private fun pickupMap(): Pair<View, GoogleMap> {
        deliveryTypes().tap(R.id.deliverySelfCv)
        return shownMap()
    }

    private fun shownMap(): Pair<View, GoogleMap> {
        val view = app.screen<PickUpMapFragment>().requireView()
        var map: GoogleMap? = null
        // getMapAsync hands over the map in a callback. Waiting for markers means the pickup
        // points have also been drawn.
        view.findViewById<MapView>(R.id.mapView)!!.getMapAsync { map = it }
        app.waitFor { map?.markers?.isNotEmpty() == true }
        return view to map!!
    }

    /** Courier with no saved address: the new address form, its address chosen from the suggestion of what is typed. */
    private fun newAddress(typed: String): DeliveryAddressAddFragment {
        deliveryTypes().tap(R.id.deliveryCourierCv)
        val form = app.screen<DeliveryAddressAddFragment>()
        form.binding.cityInput.setText(typed)
        // One suggestion for the typed text. Its row view is built through the adapter and
        // clicked, as a tap on it would be.
        app.waitFor { form.binding.cityInput.adapter?.count == 1 }
        form.binding.cityInput.adapter.getView(0, null, form.binding.cityInput.parent as ViewGroup).performClick()
        // addressId is set only after the chosen suggestion has been resolved.
        app.waitFor { form.addressId != null }
        return form
    }

    @Test
    fun courierWithANewAddressLeadsToTheSplitOrder() {
        // no saved address yet: the list leads on to the new address form
        val form = newAddress("Тверская 7")
        form.binding.saveButton.performClick()
        // Courier delivery gives no pickup point, and its postal code comes from the chosen
        // address.
        assertEquals(mapOf("deliveryTypeCode" to "courier", "pickUpId" to null, "postalCode" to "125009"), splitArgs())
        // The backend stores the address in its full form, including the city, not as typed.
        assertEquals(listOf("г Москва, ул Тверская, д 7"), app.backend.state.addresses[501]!!.map { it["address"].asString })
    }

    @Test
    fun anAddedAddressIsListedWhenCourierIsChosenAgain() {
        val form = newAddress("Профсоюзная 12")
        // "Назад" leads to the delivery types, and courier again to the saved addresses
        form.binding.cancelButton.performClick()
        val types = app.screen<DeliveryTypesFragment>().requireView()
        app.waitFor { types.findViewById<View>(R.id.deliveryTypesLyt)!!.isShown }
        types.tap(R.id.deliveryCourierCv)
        val list = app.screen<DeliveryAddressListFragment>().requireView().findViewById<RecyclerView>(R.id.addressList)!!
        // Two rows: the one saved address and a last row that is not an address (compare shown()
        // in the delete test).
        app.waitFor { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("г Москва, ул Профсоюзная, д 12", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.address_text)!!.text.toString())
    }

    @Test
    fun aPinOnTheMapFillsTheAddress() {
        // The city comes from the sub-admin area. The next test gives only a locality, and both
        // must fill the same address.
        pinOnTheMap { subAdminArea = "Москва" }
    }

    @Test
    fun aPinWithNoDistrictFillsTheAddress() {
        // the geocoder often knows the city but no sub-admin area
        pinOnTheMap { locality = "Москва" }
    }

    /**
     * area sets the city part of the geocoder's answer. The rest of the address is the same in
     * every call.
     */
    private fun pinOnTheMap(area: Address.() -> Unit) {
        deliveryTypes().tap(R.id.deliveryCourierCv)
        val form = app.screen<DeliveryAddressAddFragment>()
        // The end icon of the address field's TextInputLayout opens the map screen.
        form.binding.cityLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        // the map screen opens; before its map has loaded, the device's geocoder is given the place under the centre
        val end = System.currentTimeMillis() + 10_000
        // One task at a time rather than waitFor, which would idle the whole looper and could let
        // the map load and query the geocoder before its answer is set. The loop is bounded by 10
        // s.
        while ((app.screen as? DeliveryMapFragment)?.view == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).runOneTask()
        val map = app.screen as DeliveryMapFragment
        // The shadow geocoder returns this list for any location it is asked about.
        shadowOf(map.geocoder).setFromLocation(listOf(Address(Locale("ru")).apply {
            area(); thoroughfare = "ул Профсоюзная"; subThoroughfare = "12"; setAddressLine(0, "ул Профсоюзная, 12, Москва")
        }))
        val apply = map.requireView().findViewById<View>(R.id.pickupApplyBtn)!!
        app.waitFor { apply.isEnabled }
        apply.performClick()
        val filled = app.screen<DeliveryAddressAddFragment>()
        app.waitFor { filled.addressId != null }
        // The field shows the street and house with a house prefix, built from thoroughfare and
        // subThoroughfare rather than copied from the address line.
        assertEquals("ул Профсоюзная, д 12", filled.binding.cityInput.text.toString())
    }

    @Test
    fun aSuggestionRowNarrowedByTheTypedTextChoosesTheAddressItShows() {
        deliveryTypes().tap(R.id.deliveryCourierCv)
        val form = app.screen<DeliveryAddressAddFragment>()
        val input = form.binding.cityInput
        input.setText("ул ")
        // The adapter is kept, so the narrowed count below is read from the same object.
        app.waitFor { input.adapter?.count == 6 }
        val rows = input.adapter
        // the field narrows the rows to what is typed while the backend's answer is still to come
        synchronized(app.backend.state) {
            input.setText("ул П")
            // Six rows narrow to two locally, before any new answer can arrive.
            app.waitFor { rows.count == 2 }
            val row = rows.getView(0, null, input.parent as ViewGroup)
            assertEquals("ул Профсоюзная, д 3", row.findViewById<TextView>(R.id.address_suggestion)!!.text.toString())
            row.performClick()
            // The chosen suggestion must be the row shown at position 0 of the narrowed list, not
            // the one at 0 in the older, longer list.
            assertEquals("ул Профсоюзная, д 3", form.selectedSuggestion?.name)
        }
        // Outside the lock the backend can answer again, and the chosen address gets its id.
        app.waitFor { form.addressId != null }
    }

    @Test
    fun clearingThePickupSearchListsEveryPointAgain() {
        val (view, _) = pickupMap()
        // Opens the list of pickup points from the map's toolbar menu.
        view.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.pick_map_list, 0)
        val screen = app.screen<PickUpListFragment>().requireView()
        val list = screen.findViewById<RecyclerView>(R.id.pickupList)!!
        val search = screen.findViewById<EditText>(R.id.searchEt)!!
        search.setText("Тверская")
        // Filtering runs as the text changes, so the count is checked without waiting: 1 matching
        // point, then all 3 again once the field is cleared.
        assertEquals(1, list.adapter!!.itemCount)
        search.setText("")
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun pickupWithAChosenPointLeadsToTheSplitOrder() {
        val (view, map) = pickupMap()
        // the point picked first leaves none of its services behind
        map.tapMarker(map.markers.first { it.title.startsWith("Магазин Каширское шоссе") })
        // The second tap replaces the first point in the card.
        map.tapMarker(map.markers.first { it.title.startsWith("Магазин Тверская") })
        assertEquals("Магазин Тверская", view.findViewById<TextView>(R.id.pickupTitle)!!.text.toString())
        // Only the second point's two services are listed.
        assertEquals(2, view.findViewById<ViewGroup>(R.id.pickupServicesLl)!!.childCount)
        view.tap(R.id.pickupApplyBtn)
        assertEquals(mapOf("deliveryTypeCode" to "pickup", "pickUpId" to "s1", "postalCode" to "125009"), splitArgs())
    }

    @Test
    fun aFilterNarrowsThePickupPoints() {
        val (view, map) = pickupMap()
        // Before any filter, all three points have markers.
        assertEquals(3, map.markers.size)
        view.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.pick_map_filter, 0)
        val filter = app.screen<PickUpFilterFragment>()
        val types = filter.binding.typeCheckboxesDynamicLl
        (0 until types.childCount).map { types.getChildAt(it) as CheckBox }.first { it.text == "Пункты выдачи" }.performClick()
        // Applying the filter returns to the map, whose new fragment shownMap waits for.
        filter.binding.applyFiltersBtn.performClick()
        val filtered = shownMap().second
        app.waitFor { filtered.markers.size == 2 }
        // Marker titles carry more text after the name. Taking the text before the first " 20"
        // keeps just the name.
        assertEquals(listOf("Магазин Каширское шоссе", "Магазин Тверская"), filtered.markers.map { it.title.substringBefore(" 20") }.sorted())
    }

    @Test
    fun leavingTheMapJustAfterAPointIsChosenFromTheListEndsNothing() {
        val (view, _) = pickupMap()
        view.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.pick_map_list, 0)
        val list = app.screen<PickUpListFragment>().requireView().findViewById<RecyclerView>(R.id.pickupList)!!
        // app.row lays the list out by hand if its row is not yet laid out.
        app.row(list, 0).performClick()
        // back on the map, which moves to the point and selects it two seconds later; Back before that
        shownMap()
        // Back is pressed within the two seconds before the map would select the point.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.screen<DeliveryTypesFragment>()
        // Moves the clock past the delayed selection, which now runs after the map has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Fails if that late selection threw on the main thread, through AppStart's
        // uncaught-exception check.
        app.waitFor { true }
    }

    @Test
    fun theOtherRecipientStaysWhenAnAddressIsChosen() {
        // Two saved addresses give three rows, and the last row holds the other-recipient toggle.
        val types = deliveryTypes("г Москва, ул Тверская, д 7", "г Москва, ул Профсоюзная, д 3")
        types.tap(R.id.deliveryCourierCv)
        // Looks the list up again each time, since leaving and reopening the screen gives a new
        // view.
        fun list(): RecyclerView {
            val list = app.screen<DeliveryAddressListFragment>().requireView().findViewById<RecyclerView>(R.id.addressList)!!
            app.waitFor { list.adapter?.itemCount == 3 }
            return list
        }
        app.row(list(), 2).tap(R.id.anotherPersonToggle)
        // the recipient is kept as the list is left, and its form is open when the list is shown again
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.screen<DeliveryTypesFragment>().requireView().tap(R.id.deliveryCourierCv)
        // A lambda, so each call finds the form in the row as it is bound at that moment.
        val form = { app.row(list(), 2).findViewById<View>(R.id.anotherPersonDeliveryForm)!! }
        app.waitFor { form().visibility == View.VISIBLE }
        // Choosing another address must not close the other recipient's form.
        app.row(list(), 1).tap(R.id.delivery_address_item)
        // the tap changes the data set: the rows are bound again as the list is laid out
        app.row(list(), 1)
        assertEquals(View.VISIBLE, form().visibility)
    }

    @Test
    fun aDeletedAddressLeavesTheList() {
        deliveryTypes("г Москва, ул Тверская, д 7", "г Москва, ул Профсоюзная, д 3").tap(R.id.deliveryCourierCv)
        val list = app.screen<DeliveryAddressListFragment>().requireView().findViewById<RecyclerView>(R.id.addressList)!!
        // The address texts of all rows but the last, which is not an address.
        fun shown() = (0 until list.adapter!!.itemCount - 1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.address_text)!!.text.toString() }
        app.waitFor { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(1) != null }
        // Deletes the first address, both from the list and on the backend.
        list.findViewHolderForAdapterPosition(0)!!.itemView.tap(R.id.delete_button)
        app.waitFor { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("г Москва, ул Профсоюзная, д 3"), shown())
        // The backend keeps only the second address for user 501.
        assertEquals(listOf("г Москва, ул Профсоюзная, д 3"), app.backend.state.addresses[501]!!.map { it["address"].asString })
    }
}
