/*
 * Drives the order history screens under Robolectric against the backend that AppStart starts, and
 * checks both the views and the orders and returns kept in app.backend.state. Tests first log in
 * and place orders with plain HTTP calls through call(), then walk the UI from the home screen:
 * bottom navigation to the profile, its orders entry, a row of the list, then the order details.
 * Some tests instead use order "100501", which is already in the backend's data. login() has to
 * run before placeOrder() and openOrders(), because it waits for the home screen to load before
 * storing the user's tokens. The helpers row(), parcel() and sheetRows() poll with app.waitFor and
 * scroll rows into view, so every lookup waits for data that arrives asynchronously.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.refund.ReturnGoodsBottomSheet
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import region.RegionStorage
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.data.models.AuthToken
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionFragment
import ru.torrodex.mobileapp.presentation.ui.profile.ProfileFragment

@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    /**
     * JUnit 4 makes a new OrdersTest for each test method, so each test builds its own AppStart on
     * first use, and stop() ends it after the test.
     */
    private val app by lazy { AppStart() }

    @After
    fun stop() = app.stop()

    /** Calls the stand-in backend over HTTP: the body's JSON (or text) answer. */
    private fun call(method: String, path: String, token: String?, body: String? = null): String {
        val c = URL(app.backend.url() + "bitrix-backend/api/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // Redirects are not followed, so a 302 comes back here as it is, and the code below treats
        // it as success with an empty answer.
        c.instanceFollowRedirects = false
        c.setRequestProperty("region", "77")
        // No token header is sent when token is null, as for the anonymous token request and the
        // login page call.
        token?.let { c.setRequestProperty("token", it) }
        body?.let {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { o -> o.write(it.toByteArray()) }
        }
        // Any status from 400 up throws IllegalStateException naming the method, path, status and
        // error body; if there is no error stream, the message ends in "null".
        check(c.responseCode < 400) { "$method $path: ${c.responseCode} " + c.errorStream?.readBytes()?.decodeToString() }
        // 204 and 302 answers are returned as "", and every other answer is read whole as UTF-8.
        return if (c.responseCode == 204 || c.responseCode == 302) "" else c.inputStream.readBytes().decodeToString()
    }

    /**
     * The answer must be a JSON object: an empty answer parses to JsonNull, and asJsonObject then
     * throws.
     */
    private fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    /** Logs in as the data file's user through the token endpoints and the login page, and keeps
     * the tokens where the app's login keeps them, then reloads the user as login does; the user's token. */
    private fun login(phone: String = "+79990000001", password: String = "secret1"): String {
        // the start settles first (its anonymous token is saved before the user's)
        val home = app.screen<HomeFragment>()
        app.waitFor { home.popularAdapter.itemCount > 0 }
        // An empty JSON body asks for a fresh anonymous token; its access token opens the login
        // page and its refresh token is exchanged below.
        val anonymous = json(call("POST", "v1/oauth/token", null, "{}"))
        val page = json(call("GET", "v1/auth", anonymous["accessToken"].asString))["redirectUrl"].asString
        // Everything after the first "state=" is kept, so "…/login?state=abc" gives "abc"; if the
        // URL has no "state=", substringAfter returns the whole URL.
        val state = page.substringAfter("state=")
        // The redirect_uri is sent as URL-encoded JSON in the params query value.
        val params = URLEncoder.encode("{\"redirect_uri\":\"" + app.backend.url() + "done\"}", "UTF-8")
        // The phone is encoded, because its "+" would otherwise be read as a space; the password
        // goes in unencoded, so it reaches the backend intact only if it has no URL-reserved
        // characters, as with the default.
        call("GET", "v1/login?state=$state&login=${URLEncoder.encode(phone, "UTF-8")}&password=$password&params=$params", null)
        // The login has run, so refreshing with the anonymous refresh token answers with the
        // tokens that the rest of the test uses as the user's.
        val token = json(call("POST", "v1/oauth/refresh", null, "{\"refreshToken\":\"${anonymous["refreshToken"].asString}\"}"))
        val prefs = app.activity.getSharedPreferences("decathlon.prefs", Context.MODE_PRIVATE)
        // The tokens go into the app's preferences file through RegionStorage, as the app's own
        // login stores them; expiresIn is read as an Int.
        RegionStorage.saveAuthToken(prefs, AuthToken(token["accessToken"].asString, token["refreshToken"].asString, token["expiresIn"].asInt))
        // then, as after the login page, the user is loaded again
        app.activity.profileViewModel.refresh()
        // The user's access token is returned and becomes the token header of later calls.
        return token["accessToken"].asString
    }

    /** Places an order of one product for the courier through the cart and checkout endpoints; its number. */
    private fun placeOrder(token: String, productId: Int, payment: String = "offline"): String {
        // The current user gives the cart id, the fuser id and the user id that the cart, address
        // and delivery calls below need.
        val user = json(call("GET", "v1/users/current", token))
        val cartId = user["cartId"].asString
        val fuser = user["fuserId"].asInt
        // One unit of productId is added to the user's cart.
        call("POST", "v1/cart/$cartId/items?fuser-id=$fuser", token, "{\"cartItems\":[{\"productId\":$productId,\"quantity\":1}]}")
        // the courier address is sent as the id of one of the user's addresses, as the app sends it
        val address = JsonParser.parseString(call("POST", "v1/addresses?userId=${user["id"].asString}", token, "{\"address\":\"г Москва, ул Тверская, д 1\",\"flat\":\"5\"}")).asString
        // The address call and confirmDelivery both answer a bare JSON string rather than an
        // object, so they are parsed with asString rather than json(); the second string is the
        // new order's number.
        val id = JsonParser.parseString(call("POST", "v1/deliveries/confirmDelivery", token,
            "{\"cartId\":\"$cartId\",\"fuserId\":\"$fuser\",\"deliveryTypeCode\":\"courier\",\"address\":\"$address\"}")).asString
        // payment is passed through as given: "offline" by default, "online" where a test needs
        // the pay button.
        call("POST", "v1/orders", token, "{\"newOrderId\":\"$id\",\"payment\":\"$payment\",\"channel\":\"mobile\"}")
        // The number returned is the one the orders list shows in orderIdTv.
        return id
    }

    /**
     * This polls until the adapter has more than i items and a view holder exists at position i.
     * While there is none, scrollToPosition(i) is called and the block yields false, so the next
     * poll tries again on the scrolled list.
     */
    private fun RecyclerView.row(i: Int): View {
        // scrolled to, as the user would
        app.waitFor { adapter != null && adapter!!.itemCount > i && (findViewHolderForAdapterPosition(i) != null || false.also { scrollToPosition(i) }) }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** From the start: the profile tab, then its "my orders" entry. */
    private fun openOrders(): OrdersFragment {
        app.waitFor { app.screen is HomeFragment }
        // Setting selectedItemId switches the tab as a tap on the profile item would.
        app.activity.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.profileFragment
        val profile = app.screen<ProfileFragment>()
        val entry = profile.requireView().findViewById<View>(R.id.myOrdersLyt)!!
        // The click waits until the entry is shown, that is, until the profile screen has been
        // laid out.
        app.waitFor { entry.isShown }
        entry.performClick()
        return app.screen<OrdersFragment>()
    }

    @Test
    fun placedOrderShowsInTheListAndItsDetails() {
        val id = placeOrder(login(), 1002)
        val orders = openOrders()
        // The test expects the order it has just placed to be the first row of the list.
        val row = orders.binding.ordersRv.row(0)
        assertEquals(id, row.findViewById<TextView>(R.id.orderIdTv)!!.text.toString())
        row.performClick()
        val details = app.screen<OrderDetailsFragment>()
        // The details screen fills orderIdTv asynchronously, so the test waits for the number
        // rather than asserting it at once.
        app.waitFor { details.requireView().findViewById<TextView>(R.id.orderIdTv)!!.text.toString() == id }
    }

    @Test
    fun detailsOfACourierOrderShowItsAddress() {
        val id = placeOrder(login(), 1002)
        val details = openOrder(id)
        details.parcel(id)
        // The address was sent as "г Москва, ул Тверская, д 1" with flat "5", but it is expected
        // back as "Москва, ул Тверская, 1", without the "г " and "д " prefixes or the flat.
        assertEquals("Москва, ул Тверская, 1", details.requireView().findViewById<TextView>(R.id.addressTv)!!.text.toString())
    }

    /** The first row of the details list (the parcel's card) once the order is shown. */
    private fun OrderDetailsFragment.parcel(id: String): View {
        // Waiting for this order's number first means parcelsRv is read only once the requested
        // order has loaded.
        app.waitFor { requireView().findViewById<TextView>(R.id.orderIdTv)!!.text.toString() == id }
        return requireView().findViewById<RecyclerView>(R.id.parcelsRv)!!.row(0)
    }

    /** The orders list, then the row of the order with this number. */
    private fun openOrder(id: String): OrderDetailsFragment {
        val rows = openOrders().binding.ordersRv
        // row(0) waits until the list has loaded; without it itemCount could still be 0, and
        // first() would throw NoSuchElementException.
        rows.row(0)
        // Each row is scrolled to in turn until one shows the number; if none does, first()
        // throws.
        val i = (0 until rows.adapter!!.itemCount).first { rows.row(it).findViewById<TextView>(R.id.orderIdTv)!!.text.toString() == id }
        rows.row(i).performClick()
        return app.screen<OrderDetailsFragment>()
    }

    @Test
    fun cancellingAParcelWithAReasonChangesItsStatus() {
        val id = placeOrder(login(), 1002)
        val details = openOrder(id)
        val parcel = details.parcel(id)
        // A newly placed order's parcel starts with a status beginning "Принят".
        assertTrue(parcel.findViewById<TextView>(R.id.parcelStatusTv)!!.text.startsWith("Принят"))
        parcel.findViewById<View>(R.id.cancelBtn)!!.performClick()
        // Clicking cancel shows an AlertDialog with a list; the test waits until the latest dialog
        // is that one and is showing.
        app.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null && ShadowDialog.getLatestDialog().isShowing }
        val reasons = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The reasons load into the dialog later, so the test waits for all three before picking
        // one.
        app.waitFor { reasons.adapter.count == 3 }
        assertEquals("Нашел дешевле", reasons.adapter.getItem(1))
        // The reason at position 1, "Нашел дешевле", is picked.
        reasons.performItemClick(reasons, 1, 1)
        // The parcel row is looked up again on each poll because the list may rebind its views
        // after the status changes.
        app.waitFor { details.parcel(id).findViewById<TextView>(R.id.parcelStatusTv)!!.text.startsWith("Отменен") }
        val kept = app.backend.state.orders.first { it["id"].asString == id }
        // The backend stores the cancellation three times over: the first shipment's status, the
        // order's status and the reason text.
        assertEquals("canceled", kept.getAsJsonArray("shipments")[0].asJsonObject["status"].asString)
        assertEquals("canceled", kept["status"].asString)
        assertEquals("Нашел дешевле", kept["cancelReason"].asString)
    }

    @Test
    fun cancellingTheWholeOrderWithAReasonGoesBackToTheList() {
        val id = placeOrder(login(), 1002)
        val details = openOrder(id)
        details.parcel(id)
        val button = details.requireView().findViewById<View>(R.id.cancelOrderBtn)!!
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        app.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null && ShadowDialog.getLatestDialog().isShowing }
        val reasons = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        app.waitFor { reasons.adapter.count == 3 }
        reasons.performItemClick(reasons, 1, 1)
        // After a whole-order cancellation the app navigates back to the orders list.
        app.waitFor { app.screen is OrdersFragment }
        val kept = app.backend.state.orders.first { it["id"].asString == id }
        assertEquals("canceled", kept["status"].asString)
        assertEquals("Нашел дешевле", kept["cancelReason"].asString)
    }

    @Test
    fun payLaterOpensTheOnlinePaymentOfTheOrder() {
        val id = placeOrder(login(), 1002, "online")
        val details = openOrder(id)
        details.parcel(id)
        val pay = details.requireView().findViewById<View>(R.id.payForOrderBtn)!!
        // An order placed with payment "online" shows the pay button on its details.
        assertEquals(View.VISIBLE, pay.visibility)
        pay.performClick()
        app.screen<PaymentSelectionFragment>()
        // The payment screen receives the order's number as its "orderId" navigation argument.
        assertEquals(id, app.navController.currentBackStackEntry!!.arguments!!.getString("orderId"))
    }

    /** The list of the bottom sheet open over the return screen. */
    private fun ReturnGoodsFragment.sheetRows(count: Int): RecyclerView {
        // The sheet is a child fragment of the return screen; the test waits until one has been
        // created with a view.
        app.waitFor { childFragmentManager.fragments.any { it is ReturnGoodsBottomSheet && it.view != null } }
        // The last ReturnGoodsBottomSheet in the list is taken, so the newest sheet is used when
        // an earlier one is still listed.
        val rows = (childFragmentManager.fragments.last { it is ReturnGoodsBottomSheet } as ReturnGoodsBottomSheet).binding.returnGoodsRw as RecyclerView
        // Waiting for the row at count - 1 makes sure the sheet's list has at least count rows.
        rows.row(count - 1)
        return rows
    }

    @Test
    fun aReturnOfOneItemIsRegistered() {
        login()
        // "100501" is an order already present in the backend's data, so this test places none.
        val details = openOrder("100501")
        val returnButton = details.parcel("100501").findViewById<View>(R.id.returnGoodsBtn)!!
        assertTrue(returnButton.isShown)
        returnButton.performClick()
        val returns = app.screen<ReturnGoodsFragment>()
        val rows = returns.requireView().findViewById<RecyclerView>(R.id.returnGoodsRV)!!
        val item = rows.row(1)
        assertEquals("Футболка беговая Dry", item.findViewById<TextView>(R.id.productNameTv)!!.text.toString())
        item.findViewById<View>(R.id.selectQuantityLl)!!.performClick()
        // The quantity sheet has three rows for this order's product, and the row at position 1
        // sets the quantity to "1".
        returns.sheetRows(3).row(1).findViewById<View>(R.id.itemTv)!!.performClick()
        app.waitFor { rows.row(1).findViewById<TextView>(R.id.quantityReturnTv)!!.text.toString() == "1" }
        rows.row(1).findViewById<View>(R.id.selectReasonReturnLl)!!.performClick()
        // In the reason sheet, the row at position 1 is "Брак".
        returns.sheetRows(3).row(1).findViewById<View>(R.id.itemTv)!!.performClick()
        app.waitFor { rows.row(1).findViewById<TextView>(R.id.reasonForReturnTv)!!.text.toString() == "Брак" }
        // The submit button sits in the list's last row.
        val footer = rows.row(rows.adapter!!.itemCount - 1)
        footer.findViewById<View>(R.id.issueRefundBt)!!.performClick()
        // The toast reads "Заявка создана #<returnId>".
        app.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Заявка создана #") == true }
        // single() also checks that exactly one return was stored.
        val kept = app.backend.state.returns.single()
        // For example, "Заявка создана #7" gives "#7", which must equal "#" plus the stored
        // returnId.
        assertEquals("#" + kept["returnId"].asString, ShadowToast.getTextOfLatestToast().substringAfter(" создана "))
        val line = kept.getAsJsonArray("refundProducts").single().asJsonObject
        assertEquals(1, line["refundQuantity"].asInt)
        assertEquals("100501", kept["orderId"].asString)
        // A registered return opens returnRegisterDialogFragment.
        assertEquals(R.id.returnRegisterDialogFragment, app.navController.currentDestination?.id)
    }

    @Test
    fun quantitySheetOpenWhenTheScreenRotatesDoesNotEndTheApp() {
        login()
        openOrder("100501").parcel("100501").findViewById<View>(R.id.returnGoodsBtn)!!.performClick()
        val returns = app.screen<ReturnGoodsFragment>()
        returns.requireView().findViewById<RecyclerView>(R.id.returnGoodsRV)!!.row(1).findViewById<View>(R.id.selectQuantityLl)!!.performClick()
        // The sheet is made to show all its rows before the activity is recreated.
        returns.sheetRows(3)
        // The recreated sheet closes and the start goes home as on every start.
        app.activity.recreate()
        app.screen<HomeFragment>()
    }

    @Test
    fun aSecondReturnOffersOnlyWhatIsLeft() {
        val token = login()
        // one of the two T-shirts of the delivered order is returned already
        val shirt = json(call("GET", "v1/orders/100501", token)).getAsJsonArray("shippingGroups")[0].asJsonObject.getAsJsonArray("products")
            .map { it.asJsonObject }.first { it["model"].asJsonObject["name"].asString == "Футболка беговая Dry" }
        // One of the two shirts is returned directly through the API, without the UI.
        call("POST", "v1/returns", token, "{\"orderId\":\"100501\",\"refundProducts\":[{\"id\":\"${shirt["id"].asString}\",\"refundQuantity\":1}]}")
        openOrder("100501").parcel("100501").findViewById<View>(R.id.returnGoodsBtn)!!.performClick()
        val rows = app.screen<ReturnGoodsFragment>().requireView().findViewById<RecyclerView>(R.id.returnGoodsRV)!!
        // the one left is offered; the one returned is shown under the returned heading, with nothing to choose
        val left = rows.row(1)
        assertEquals("Футболка беговая Dry", left.findViewById<TextView>(R.id.productNameTv)!!.text.toString())
        // Of the two shirts, one is left to return, so its row shows "1 шт.".
        assertEquals("1 шт.", left.findViewById<TextView>(R.id.quantityTv)!!.text.toString())
        // The returned shirt is at position 3 of the list.
        val returned = rows.row(3)
        assertEquals("Футболка беговая Dry", returned.findViewById<TextView>(R.id.productNameTv)!!.text.toString())
        assertEquals("1 шт.", returned.findViewById<TextView>(R.id.quantityTv)!!.text.toString())
        assertTrue(returned.findViewById<View>(R.id.returnGoodsTv)!!.isShown)
        // The returned row shows the returned label and hides its quantity picker.
        assertFalse(returned.findViewById<View>(R.id.selectQuantityLl)!!.isShown)
    }

    @Test
    fun aRefusedReturnOpensNoRegisteredDialog() {
        val id = placeOrder(login(), 1002)
        // its parcel has arrived, but the order is not closed: the backend takes no return of it
        app.backend.state.orders.first { it["id"].asString == id }.getAsJsonArray("shipments")[0].asJsonObject.addProperty("status", "delivered")
        // The shipment's status was changed above directly in the backend's state, without any
        // HTTP call.
        openOrder(id).parcel(id).findViewById<View>(R.id.returnGoodsBtn)!!.performClick()
        val returns = app.screen<ReturnGoodsFragment>()
        val rows = returns.requireView().findViewById<RecyclerView>(R.id.returnGoodsRV)!!
        rows.row(1).findViewById<View>(R.id.selectQuantityLl)!!.performClick()
        // The quantity sheet has one row more than the units ordered: three for the two shirts of
        // 100501, and two here for the single unit that placeOrder adds.
        returns.sheetRows(2).row(1).findViewById<View>(R.id.itemTv)!!.performClick()
        app.waitFor { rows.row(1).findViewById<TextView>(R.id.quantityReturnTv)!!.text.toString() == "1" }
        rows.row(1).findViewById<View>(R.id.selectReasonReturnLl)!!.performClick()
        returns.sheetRows(3).row(1).findViewById<View>(R.id.itemTv)!!.performClick()
        app.waitFor { rows.row(1).findViewById<TextView>(R.id.reasonForReturnTv)!!.text.toString() == "Брак" }
        rows.row(rows.adapter!!.itemCount - 1).findViewById<View>(R.id.issueRefundBt)!!.performClick()
        // the backend's refusal has come back
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Не удалось создать заявку" }
        // A refused return leaves the backend's returns list empty, and the app stays on the
        // return screen.
        assertTrue(app.backend.state.returns.isEmpty())
        assertEquals(R.id.returnGoodsFragment, app.navController.currentDestination?.id)
    }

    @Test
    fun trackingShowsTheParcelsStatus() {
        login()
        val details = openOrder("100501")
        details.parcel("100501").findViewById<View>(R.id.trackingBtn)!!.performClick()
        val tracking = app.screen<OrderTrackingDialogFragment>().requireView()
        // The tracking dialog loads its status asynchronously; the track number is read once the
        // status has appeared.
        app.waitFor { tracking.findViewById<TextView>(R.id.currentStatusTv)!!.text.toString() == "Получен" }
        assertEquals("TRK1005011", tracking.findViewById<TextView>(R.id.trackNumberTv)!!.text.toString())
    }
}
