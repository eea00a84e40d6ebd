/*
 * Drives checkout from start to finish under Robolectric against app.backend. Setup signs a user
 * in through raw HTTP calls and builds a checkout cart. It also stores the prefs and delivery
 * types that the earlier checkout screens would leave. Each test then walks split, payment
 * selection and, where needed, the card gateway. splitScreen and payScreen are the shared entry,
 * and payScreen requires a single shipment. payAtGateway does the browser's part of card payment
 * and hands the gateway's final redirect to the screen's WebViewClient. Assertions check both the
 * screens and the backend's state: orders, carts and gift cards.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout

import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.GeneratedApplication
import app.repository.DeliveryRepositoryImpl
import kotlinx.coroutines.runBlocking
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import region.RegionStorage
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.data.models.AuthToken
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentConfirmFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment
import stubs.backend.ShopBackend
import stubs.backend.ShopState

/** Split order, payment and the gateway, entered at the split screen with a logged-in user's checkout cart. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val app by lazy { AppStart() }
    private val state: ShopState get() = app.backend.state
    /**
     * Cast from the running application's generated component, and read anew on every access
     * rather than kept.
     */
    private val component: AppComponent get() = (app.activity.application as GeneratedApplication).generatedComponent() as AppComponent
    private val prefs: SharedPreferences get() = component.sharedPreferencesProvider.get()

    /**
     * The signed-in user's access token, sent by the later raw calls; it is empty until
     * logInWithACheckoutCart runs.
     */
    private var token = ""

    @Before
    fun logInWithACheckoutCart() {
        // tokens as the login screen gets them: anonymous token, the login page's form, then refresh
        val anonymous = call("POST", "v1/oauth/token", null, "")
        val page = call("GET", "v1/auth", text(anonymous, "accessToken"), null)
        // The login key is the state query parameter of the auth page's redirectUrl; if that is
        // absent, the string template below writes the text null.
        val key = Uri.parse(text(page, "redirectUrl")).getQueryParameter("state")
        // The redirect params are a JSON object, URL-encoded once here and placed in the login URL
        // as they are.
        val redirect = URLEncoder.encode("{\"redirect_uri\":\"${app.backend.url()}done\"}", "UTF-8")
        // The login's answer is discarded; only the refresh below supplies tokens.
        call("GET", "v1/login?state=$key&login=%2B79990000001&password=secret1&params=$redirect", null, null)
        // Refreshes with the anonymous refresh token after the login, and the tokens it returns
        // are the ones used from here on; this local token shadows the field, hence this.token
        // below.
        val token = call("POST", "v1/oauth/refresh", null, "{\"refreshToken\":\"${text(anonymous, "refreshToken")}\"}")
        // Saved through RegionStorage into the app's prefs, so the app's own calls carry the same
        // user as the test's raw calls.
        RegionStorage.saveAuthToken(prefs, AuthToken(text(token, "accessToken"), text(token, "refreshToken"), 3600))
        this.token = text(token, "accessToken")
        val user = call("GET", "v1/users/current", this.token, null)
        // the profile stores these as the user loads; the cart screen makes the checkout cart
        val cart = state.cartOf(user.get("fuserId").asInt)
        val checkout = state.newCart(cart.fuserId)
        // Each offer is added once to the main cart and its line copied into the checkout cart
        // with quantity 1, so both carts hold 500201 and 500301.
        for (offer in listOf(500201, 500301)) state.copy(checkout, state.add(cart, offer, 1), 1)
        // commit() returns only after the write, so checkoutCartId and fuserId are in place when
        // the repository call below reads prefs.
        prefs.edit().putString("cartId", cart.id).putInt("fuserId", cart.fuserId).putInt("userId", user.get("id").asInt)
            .putString("checkoutCartId", checkout.id).commit()
        // the delivery types screen keeps the checkout cart's delivery types for the split screen
        val types = runBlocking { DeliveryRepositoryImpl(component.shopRepository.get(), prefs).getCheckoutDeliveryInfo() }.getOrThrow()
        val recipient = component.encryptedPreferencesProvider.get()
        // Written into prefs under the key, and in the JSON form, that the encrypted preferences
        // object names.
        prefs.edit().putString(recipient.deliveryTypesKey, recipient.deliveryInfoAdapter.toJson(types)).commit()
    }

    @After
    fun stop() = app.stop()

    @Test
    fun cartGoesThroughSplitAndCashPaymentToThePlacedOrder() {
        val payment = payScreen()
        // Cash on delivery is chosen before checkout, so no gateway is involved.
        payment.binding.payOfflineRb.performClick()
        payment.binding.checkoutBtn.performClick()

        val placed = app.screen<PaymentConfirmFragment>()
        // The newest order in the backend is the one this checkout placed.
        val order = state.orders.last()
        // The total fills in after the screen appears, so the wait comes before any of the
        // confirmation's fields are read.
        app.waitFor { placed.view!!.findViewById<TextView>(R.id.paymentTotal)!!.text.isNotEmpty() }
        assertEquals("new", order.get("status").asString)
        assertEquals("offline", order.get("payment").asString)
        assertTrue(text(placed, R.id.orderIdTv).contains(order.get("id").asString))
        // 2397 is the total of the two offers put in the cart during setup.
        assertEquals("2397 RUB", text(placed, R.id.paymentTotal))
        placed.requireView().findViewById<View>(R.id.okBtn)!!.performClick()
        app.waitFor { app.navController.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun giftCardBalanceIsAppliedAndTheRestGoesToTheGateway() {
        val payment = payScreen()
        payment.binding.giftCardCb.performClick()
        payment.binding.giftCardNumberEt.setText("7000000000001")
        payment.binding.giftCardPinEt.setText("1234")
        payment.binding.addGiftCardBtn.performClick()

        val cards = payment.binding.giftCardsRv
        app.waitFor { cards.adapter!!.itemCount == 1 }
        // measure and layout make the RecyclerView bind its first row; without them
        // findViewHolderForAdapterPosition returns null.
        cards.measure(0, 0)
        cards.layout(0, 0, 1080, 2000)
        val row = cards.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1000", row.findViewById<TextView>(R.id.giftCardBalanceTv)!!.text.toString())
        // The total is read right after, so changing the sum to use re-totals at once: 2397 minus
        // 500 gives 1897.0.
        row.findViewById<TextView>(R.id.giftCardUseSumTiet)!!.text = "500"
        assertEquals("1897.0", payment.binding.totalSumTv.text.toString())
        payment.binding.checkoutBtn.performClick()

        // With 1897 still to pay, checkout goes to the gateway screen instead of the placed-order
        // screen.
        app.waitFor { app.navController.currentDestination?.id == R.id.unitellerFragment }
        // The backend took the 500 from the card's 1000, leaving 500.
        assertEquals(500.0, state.list("giftCards")[0].get("balance").asDouble, 0.0)
        // The gateway is asked for the amount left after the card, written with two decimals.
        assertEquals("1897.00", app.screen.requireArguments().getString("subtotalP"))
    }

    @Test
    fun aGiftCardThatCoversTheOrderPlacesItWithoutTheGateway() {
        val payment = payScreen()
        // Bank card is chosen, so the gateway would be used if anything were left to pay.
        payment.binding.payByBankCartRb.performClick()
        payment.binding.giftCardCb.performClick()
        payment.binding.giftCardNumberEt.setText("7000000000003")
        payment.binding.giftCardPinEt.setText("5678")
        payment.binding.addGiftCardBtn.performClick()
        // Using the whole 2397 brings the total to 0.0, so checkout places the order at once and
        // goes to the confirmation.
        app.row(payment.binding.giftCardsRv, 0).findViewById<TextView>(R.id.giftCardUseSumTiet)!!.text = "2397"
        assertEquals("0.0", payment.binding.totalSumTv.text.toString())
        payment.binding.checkoutBtn.performClick()

        val placed = app.screen<PaymentConfirmFragment>()
        val order = state.orders.last()
        assertTrue(text(placed, R.id.orderIdTv).contains(order.get("id").asString))
        assertTrue(order.get("paid").asBoolean)
        // The third stored card ends at 2603 after the 2397 is taken from it.
        assertEquals(2603.0, state.list("giftCards")[2].get("balance").asDouble, 0.0)
    }

    @Test
    fun gatewayDeclineReachesTheDeclineScreen() {
        // The method selected by default leads to the gateway; the order already exists after the
        // click, so the last order is the one the decline screen must name.
        payScreen().binding.checkoutBtn.performClick()
        val orderId = state.orders.last().get("id").asString
        // The card passed here is the one the gateway declines, as the assertions below expect.
        payAtGateway("4000000000000002")
        app.waitFor { app.navController.currentDestination?.id == R.id.paymentDeclineFragment }
        assertEquals(orderId, text(app.screen, R.id.orderIdTv))
        assertTrue(!state.orders.last().has("paid"))
    }

    @Test
    fun payingLaterFromTheOrderGoesThroughTheGatewayToTheOrderPlacedScreen() {
        // an order placed to be paid on delivery, then opened for payment as the order's details screen does
        val orderId = call("POST", "v1/deliveries/confirmDelivery", token,
            "{\"cartId\":\"${prefs.getString("checkoutCartId", "")}\",\"fuserId\":\"${prefs.getInt("fuserId", 0)}\",\"deliveryTypeCode\":\"courier\"}", raw = true).trim('"')
        // Placed with offline payment, so the order stays unpaid until the gateway payment below.
        call("POST", "v1/orders", token, "{\"newOrderId\":\"$orderId\",\"payment\":\"offline\",\"channel\":\"mobile\"}")
        app.navController.navigate(R.id.action_global_paymentSelectionFragment, bundleOf("orderId" to orderId, "isPostPayment" to true))
        val payment = app.screen<PaymentSelectionFragment>()
        // Checkout is clicked only once bank card has become the checked option.
        app.waitFor { payment.binding.payByBankCartRb.isChecked }
        payment.binding.checkoutBtn.performClick()

        payAtGateway("4111111111111111")
        val placed = app.screen<PaymentConfirmFragment>()
        assertTrue(text(placed, R.id.orderIdTv).contains(orderId))
        assertTrue(state.orders.last().get("paid").asBoolean)
    }

    /** On the gateway screen: its form post (as the screen makes it), the card typed on the gateway's page,
     * and the address the gateway redirects to, given to the screen's WebViewClient as a WebView would. */
    private fun payAtGateway(card: String) {
        // Waits for the gateway destination itself, so callers can call this straight after the
        // checkout click.
        app.waitFor { app.navController.currentDestination?.id == R.id.unitellerFragment }
        val gateway = app.screen
        val args = gateway.requireArguments()
        // Pairs each form field the gateway expects with the screen argument holding its value;
        // values are URL-encoded and field names are sent as they are.
        val form = listOf("Shop_IDP" to "shopIdp", "Order_IDP" to "orderIdp", "Subtotal_P" to "subtotalP", "Signature" to "signature",
            "URL_RETURN" to "urlReturn", "URL_RETURN_NO" to "urlReturnNo").joinToString("&") { (field, arg) -> field + "=" + URLEncoder.encode(args.getString(arg), "UTF-8") }
        val page = fetch("POST", args.getString("url")!!, form)
        // Every name="..." value="..." pair on the page is carried over, re-encoded, into the
        // process call; attributes written in another order or quoting are not matched.
        val hidden = Regex("name=\"(\\w+)\" value=\"([^\"]*)\"").findAll(page).joinToString("&") { it.groupValues[1] + "=" + URLEncoder.encode(it.groupValues[2], "UTF-8") }
        // Resolving the absolute path /pay/process against the gateway url keeps its scheme, host
        // and port but replaces its path; the card number is appended unencoded.
        val redirect = URL(URL(args.getString("url")), "/pay/process?$hidden&Card=$card").openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header can be read instead of
        // loaded.
        redirect.instanceFollowRedirects = false
        assertEquals(302, redirect.responseCode)
        val location = redirect.getHeaderField("Location")
        val web = gateway.requireView().findViewById<WebView>(R.id.payVw)!!
        // shouldOverrideUrlLoading is called directly on the client the screen installed, as a
        // WebView would on a redirect, so the screen handles the return address as it does in the
        // app.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(location)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    @Test
    fun splitWithAnUndeliverableShipmentIsNotConfirmedAndRemovingItGoesBackToTheCart() {
        // The checkout cart from setup; !! fails the test if the id saved in prefs has no cart.
        val checkout = state.carts[prefs.getString("checkoutCartId", "")]!!
        val main = state.cartOf(checkout.fuserId)
        // Offer 500702 is added to the main cart and its line copied into the checkout cart with
        // quantity 2, on top of the two offers from setup.
        state.copy(checkout, state.add(main, 500702, 1), 2)
        val split = splitScreen()
        // The presenter reports 2 here where payScreen's cart gives 1.
        assertEquals(2, split.presenter.itemCount)
        val list = split.binding.goodsPreviewList
        // Row 2 is the undeliverable shipment, marked with the out-of-stock text.
        val undeliverable = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Нет в наличии", undeliverable.findViewById<TextView>(R.id.error_split_item_tv)!!.text.toString())

        // Row 3's checkout button: confirming with an undeliverable shipment answers with a toast.
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<Button>(R.id.checkoutBtn)!!.performClick()
        assertEquals("Невозможно доставить некоторые товары", ShadowToast.getTextOfLatestToast())
        undeliverable.findViewById<View>(R.id.remove_shipment)!!.performClick()
        app.waitFor { app.navController.currentDestination?.id == R.id.cartFragment }
        // back in the cart, with the item still there and no order made
        assertTrue(main.lines.values.any { it.offer.get("id").asInt == 500702 })
        // No order refers to the checkout cart, so the refused confirmation placed nothing.
        assertTrue(state.orders.none { it.get("cart")?.asString == checkout.id })
    }

    /** The split screen as the courier address screen opens it, its list laid out. */
    private fun splitScreen(): SplitOrderFragment {
        app.navController.navigate(
            R.id.splitFragment,
            bundleOf(
                "deliveryTypeCode" to "courier", "pickUpId" to null, "postalCode" to "101000", "pickUpType" to null,
                "address" to "Москва, ул. Тверская, д. 1", "addressId" to 0, "name" to "", "phone" to "", "porch" to "2", "flat" to "15"
            )
        )
        val split = app.screen<SplitOrderFragment>()
        val list = split.binding.goodsPreviewList
        // Waits for at least three rows, since the tests then read rows by position.
        app.waitFor { list.adapter?.itemCount ?: 0 >= 3 }
        list.measure(0, 0)
        // A 20000-pixel-high layout binds every row at once, so findViewHolderForAdapterPosition
        // finds rows far down the list.
        list.layout(0, 0, 1080, 20000)
        return split
    }

    /** The split screen confirmed: it opens the payment methods. */
    private fun payScreen(): PaymentSelectionFragment {
        val split = splitScreen()
        // payScreen needs the cart in one shipment; the split test adds a second shipment and uses
        // splitScreen instead.
        assertEquals(1, split.presenter.itemCount)
        val list = split.binding.goodsPreviewList
        // The last row holds the checkout button that confirms the split.
        val cheque = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        cheque.findViewById<Button>(R.id.checkoutBtn)!!.performClick()
        val payment = app.screen<PaymentSelectionFragment>()
        // The offline option becoming visible shows that the payment methods have loaded.
        app.waitFor { payment.binding.payOfflineRb.visibility == View.VISIBLE }
        return payment
    }

    /**
     * !! fails the test at the read if the view is missing.
     */
    private fun text(screen: androidx.fragment.app.Fragment, id: Int) = screen.requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * A missing field makes get return null, so asString fails at the read.
     */
    private fun text(o: JsonObject, name: String) = o.get(name).asString

    /**
     * Always sends the form as a body and returns the page text; a 4xx or 5xx answer throws from
     * inputStream.
     */
    private fun fetch(method: String, url: String, form: String): String {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(form.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    private fun call(method: String, path: String, token: String?, body: String?): JsonObject {
        val answer = call(method, path, token, body, raw = true)
        // An answer that is not a JSON object, such as an empty body or a bare string, comes back
        // as an empty JsonObject.
        return if (answer.startsWith("{")) JsonParser.parseString(answer).asJsonObject else JsonObject()
    }

    /** One call to the stand-in backend, redirects not followed; the answer's text. */
    private fun call(method: String, path: String, token: String?, body: String?, raw: Boolean): String {
        // The first character of ShopBackend.A is dropped before path is appended to the backend
        // url.
        val c = URL(app.backend.url() + ShopBackend.A.drop(1) + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.instanceFollowRedirects = false
        // The token goes in a header named token; null sends none.
        token?.let { c.setRequestProperty("token", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Codes of 400 and up read the error stream, so error bodies come back as text instead of
        // throwing; with no stream at all the answer is empty.
        return (if (c.responseCode < 400) c.inputStream else c.errorStream)?.bufferedReader()?.readText() ?: ""
    }
}
