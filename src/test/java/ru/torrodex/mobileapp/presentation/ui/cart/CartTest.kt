/*
 * Checks the cart screen against the carts held in app.backend.state: totals after a quantity
 * change, pull to refresh, deleting ticked items, unticking an item, a rejected promo code, and
 * checkout with an incomplete profile. app and shop are lazy, so AppStart starts on first use
 * inside a test and the @After method stops it. ShopSession logs in, puts goods in the cart and
 * opens the cart screen. Assertions read both the views and the backend's state.
 */
package ru.torrodex.mobileapp.presentation.ui.cart

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment

@RunWith(RobolectricTestRunner::class)
class CartTest {
    private val app by lazy { AppStart() }
    private val shop by lazy { ShopSession(app) }

    @After
    fun stop() = app.stop()

    /**
     * Needs the row's view holder to be laid out already, so the tests wait for it before calling
     * this.
     */
    private fun row(cart: CartFragment, i: Int) = cart.binding.cartRv.findViewHolderForAdapterPosition(i)!!.itemView

    private fun names(cart: CartFragment) = cart.itemAdapter.items.map { it.modelName }

    /**
     * The backend's cart under the cartId saved in the app's preferences. The !! fails if the app
     * stored no id, since the "" default matches no cart.
     */
    private fun mainCart() = app.backend.state.carts[shop.prefs.getString("cartId", "")]!!

    @Test
    fun quantityChangeUpdatesTheTotals() {
        shop.putInCart(1002, 1003)
        val cart = shop.openCart()
        val total = cart.binding.incMiniCheque.totalSum.recordValueTv
        // Products 1002 and 1003 together come to 2,098 RUB.
        app.waitFor { total.text.toString() == "2,098 RUB" }
        row(cart, 0).findViewById<View>(R.id.plusIv)!!.performClick()
        // One more of row 0 adds 799 RUB (2,098 + 799 = 2,897), so row 0 costs 799 and row 1 costs
        // 1,299.
        app.waitFor { total.text.toString() == "2,897 RUB" }
        app.waitFor { row(cart, 0).findViewById<TextView>(R.id.quantityTv)!!.text.toString() == "2" }
        // The backend's lines, in insertion order: row 0 now at 2, row 1 still at 1.
        assertEquals(listOf(2, 1), mainCart().lines.values.map { it.quantity })
    }

    @Test
    fun aPullToRefreshKeepsOneDividerBetweenRows() {
        shop.putInCart(1002, 1003)
        val cart = shop.openCart()
        app.waitFor { cart.itemAdapter.itemCount == 2 }
        // the swipe shows the spinner and calls the screen's refresh; the reloaded cart hides it
        cart.binding.contentLyt.isRefreshing = true
        // onRefresh is called directly, which is what the swipe would call.
        cart.onRefresh()
        app.waitFor { !cart.binding.contentLyt.isRefreshing }
        // A refresh must not add a second divider: exactly one item decoration remains.
        assertEquals(1, cart.binding.cartRv.itemDecorationCount)
    }

    @Test
    fun deletingTheTickedItemsLeavesTheRest() {
        shop.putInCart(1002, 1003, 1008)
        val cart = shop.openCart()
        app.waitFor { cart.itemAdapter.itemCount == 3 && cart.binding.cartRv.findViewHolderForAdapterPosition(2) != null }
        // Items start ticked, so this click unticks row 1. The delete then removes rows 0 and 2,
        // and only row 1's product is left.
        row(cart, 1).findViewById<View>(R.id.cartSelectCb)!!.performClick()
        cart.binding.deleteSelectedTv.performClick()
        app.waitFor { names(cart) == listOf("Рюкзак 20 л NH100") }
        assertEquals(listOf("Рюкзак 20 л NH100"), mainCart().lines.values.map { it.product["name"].asString })
    }

    @Test
    fun anUntickedItemLeavesTheTotalAndTheCheckout() {
        // A user with a complete profile, so the checkout below reaches the delivery types screen.
        shop.logIn("login" to "+79990000001", "password" to "secret1")
        shop.putInCart(1002, 1003)
        val cart = shop.openCart()
        val total = cart.binding.incMiniCheque.totalSum.recordValueTv
        app.waitFor { total.text.toString() == "2,098 RUB" && cart.binding.cartRv.findViewHolderForAdapterPosition(1) != null }
        row(cart, 1).findViewById<View>(R.id.cartSelectCb)!!.performClick()
        // Unticking row 1 drops its 1,299 from 2,098, leaving row 0's 799.
        app.waitFor { total.text.toString() == "799 RUB" }
        // nothing left is discounted: the goods' row still shows their sum
        assertEquals("799 RUB", cart.binding.incMiniCheque.miniChequeRecords.getChildAt(0).findViewById<TextView>(R.id.recordValueTv)!!.text.toString())
        cart.binding.incMiniCheque.checkoutBtn.performClick()
        // Only the ticked item goes on to checkout, so the goods line counts 1 item.
        val goods = app.screen<DeliveryTypesFragment>().requireView().findViewById<TextView>(R.id.weightInfoTv)!!
        app.waitFor { goods.text.isNotEmpty() }
        assertEquals("Товары (1) • 0.5 кг", goods.text.toString())
    }

    @Test
    fun aBadPromoCodeShowsItsError() {
        shop.putInCart(1002)
        val cart = shop.openCart()
        val cheque = cart.binding.incMiniCheque
        app.waitFor { cheque.promoLyt.visibility == View.VISIBLE }
        // The cart holds one item, below the code's minimum, so the backend rejects it. The cart
        // keeps no promo, as the last assertion checks.
        cheque.promoInput.setText("MINUS500")
        cheque.applyPromoBtn.performClick()
        app.waitFor { cheque.promoNotice.visibility == View.VISIBLE }
        assertEquals("Промокод действует на заказ от 3000 ₽", cheque.promoNotice.text.toString())
        assertEquals(null, mainCart().promo)
    }

    @Test
    fun checkoutWithAnIncompleteProfileOpensEndOfRegistration() {
        // A newly registered user whose profile still lacks required data.
        shop.logIn("register" to "1", "name" to "Олег", "phone" to "+79990002233", "password" to "secret2")
        shop.putInCart(1002)
        val cart = shop.openCart()
        app.waitFor { cart.itemAdapter.itemCount == 1 && cart.binding.incMiniCheque.checkoutBtn.isEnabled }
        cart.binding.incMiniCheque.checkoutBtn.performClick()
        app.waitFor { app.navController.currentDestination?.id == R.id.endRegistrationDialogFragment }
        // The registration dialog receives "cart" as the place it was opened from.
        assertEquals("cart", app.navController.currentBackStackEntry?.arguments?.getString("placeOpened"))
    }
}
