/*
 * Checks favourites from start to finish. The heart on a product page writes the loyalty card's
 * favoriteIds in FirebaseFirestore, and the favourites tab lists what that document holds. The app
 * starts lazily, so a test sets storedAtStart before its first use of app to seed the document.
 * waitFor moves the main looper's clock on every poll, and stored() reads the document back for
 * the assertions.
 */
package ru.torrodex.mobileapp.presentation.ui.favorites

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    /**
     * Saved in the app's prefs and also naming the Firestore document users/<card>.
     */
    private val card = "2990000000017"
    /** The card's favourites as stored before the start. */
    private var storedAtStart = emptyList<String>()
    /**
     * Runs on the first access of app: it saves the card id with commit(), empties the Firestore
     * documents so tests don't share favourites, seeds storedAtStart if set, then starts the app.
     */
    private val app by lazy {
        // A user whose loyalty card the app keeps from an earlier sign-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("decathlon.prefs", Context.MODE_PRIVATE)
            .edit().putString("decaCardId", card).commit()
        FirebaseFirestore.getInstance().clear()
        if (storedAtStart.isNotEmpty()) FirebaseFirestore.getInstance().documents["users/$card"] = hashMapOf<String, Any>("favoriteIds" to storedAtStart)
        AppStart()
    }

    @After
    fun stop() = app.stop()

    /**
     * Idles the main looper for 20 ms on every check so that delayed posts and frame callbacks run
     * while waiting.
     */
    private fun waitFor(condition: () -> Boolean) =
        app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }

    /**
     * Null when the document or its field is absent, which equals neither a list nor emptyList().
     */
    private fun stored() = FirebaseFirestore.getInstance().documents["users/$card"]?.get("favoriteIds")

    private fun favoritesTab(): FavoritesFragment {
        // Taps the tab's item in the bottom navigation rather than navigating directly.
        app.activity.findViewById<BottomNavigationView>(R.id.navView)!!.findViewById<View>(R.id.favoritesFragment)!!.performClick()
        return app.screen<FavoritesFragment>()
    }

    @Test
    fun heartOnTheProductPageAddsToAndRemovesFromTheFavouritesTab() {
        val home = app.screen<HomeFragment>()
        app.waitFor { home.popularAdapter.itemCount > 0 }
        val first = home.popularAdapter.items[0]
        val popular = home.binding.popularRv as RecyclerView
        // The popular card is made and bound through the adapter itself and tapped, opening
        // items[0]'s page.
        home.popularAdapter.createViewHolder(popular, 0).also { home.popularAdapter.bindViewHolder(it, 0) }.itemView.performClick()
        var pdp = app.screen<ProductDetailsFragment>()
        waitFor { pdp.product != null }
        // The heart is the toolbar's favorites item; acting on it toggles the product in the
        // stored list.
        pdp.binding.toolbar.menu.performIdentifierAction(R.id.favorites, 0)
        waitFor { stored() == listOf(first.id) }

        var favorites = favoritesTab()
        val list = favorites.binding.listingFavoritesRv
        waitFor { favorites.products.size == 1 }
        assertEquals(View.VISIBLE, list.visibility)
        app.row(list, 0).performClick()
        pdp = app.screen<ProductDetailsFragment>()
        waitFor { pdp.product != null }
        assertEquals(first.name, pdp.binding.productNameTv.text.toString())
        // The heart shows the stored state when the page is opened again from the tab.
        assertEquals(true, pdp.binding.toolbar.menu.findItem(R.id.favorites).isChecked)
        pdp.binding.toolbar.menu.performIdentifierAction(R.id.favorites, 0)
        // A second toggle leaves an empty stored list rather than no document.
        waitFor { stored() == emptyList<String>() }

        favorites = favoritesTab()
        waitFor { favorites.binding.emptyFavoritesRl.visibility == View.VISIBLE }
        assertEquals(0, favorites.binding.listingFavoritesRv.adapter!!.itemCount)
    }

    @Test
    fun backToTheFavouritesTabAfterARemovalListsEachRemainingFavouriteOnce() {
        // Set before anything touches app, so the lazy start seeds these two ids.
        storedAtStart = listOf("1001", "1007")
        var favorites = favoritesTab()
        waitFor { favorites.products.size == 2 }
        // The first favourite listed (the products come in the order of their answers) loses its heart on
        // its page; Back shows the tab with the other one.
        val other = favorites.products[1].id
        app.row(favorites.binding.listingFavoritesRv, 0).performClick()
        var pdp = app.screen<ProductDetailsFragment>()
        waitFor { pdp.product != null }
        pdp.binding.toolbar.menu.performIdentifierAction(R.id.favorites, 0)
        waitFor { stored() == listOf(other) }
        // Back, not a tab tap, returns to the favourites screen; the exact-list check below fails
        // if the removed product shows or the other shows twice.
        app.activity.onBackPressedDispatcher.onBackPressed()
        favorites = app.screen<FavoritesFragment>()
        waitFor { favorites.products.isNotEmpty() }
        assertEquals(listOf(other), favorites.products.map { it.id })

        // The last one likewise: Back shows the empty state.
        app.row(favorites.binding.listingFavoritesRv, 0).performClick()
        pdp = app.screen<ProductDetailsFragment>()
        waitFor { pdp.product != null }
        pdp.binding.toolbar.menu.performIdentifierAction(R.id.favorites, 0)
        waitFor { stored() == emptyList<String>() }
        app.activity.onBackPressedDispatcher.onBackPressed()
        favorites = app.screen<FavoritesFragment>()
        waitFor { favorites.binding.emptyFavoritesRl.visibility == View.VISIBLE }
        assertEquals(0, favorites.binding.listingFavoritesRv.adapter!!.itemCount)
        // When empty, the list view is hidden as well as having no items.
        assertEquals(View.GONE, favorites.binding.listingFavoritesRv.visibility)
    }
}
