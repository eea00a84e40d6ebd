/*
 * Checks the home screen against the backend's content: every section loaded, a banner opening a
 * filtered listing, banner dots after returning from a product page, and the catalogue-mode panel.
 * AppStart gets a map of FirebaseDatabase values, which is filled only when a test sets
 * catalogMode before the lazy app starts. stop() resets the database afterwards so the values
 * don't carry into the next test.
 */
package ru.torrodex.mobileapp.presentation.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.CatalogModeFragment
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Read once, when app is first used, so a test must set it before touching app.
     */
    private var catalogMode = false
    /**
     * An empty map for normal tests; in catalog mode the value at CatalogMode/isCatalogMode is
     * true.
     */
    private val app by lazy { AppStart(if (catalogMode) mapOf("CatalogMode/isCatalogMode" to true) else emptyMap()) }

    @After
    fun stop() {
        app.stop()
        // Reset after the app stops, so a catalog-mode value is gone for the next test.
        FirebaseDatabase.getInstance().reset()
    }

    @Test
    fun homeShowsEverySectionFromTheBackend() {
        val home = app.screen<HomeFragment>()
        // Each section fills from its own answer; the wait holds until all have, with the banners
        // past their preloader placeholder and the first set view shown.
        app.waitLong {
            home.bannerAdapter.banners.none { it.image == "preloader" } && home.ageAdapter.ages.isNotEmpty() &&
                home.sportAdapter.itemCount > 0 && home.popularAdapter.itemCount > 0 && home.giftAdapter.itemCount > 0 &&
                home.youLikeAdapter.itemCount > 0 && home.utpAdapter.utps.isNotEmpty() && home.binding.notificationTv.text.isNotEmpty() &&
                home.binding.setNo1Gsv.visibility == android.view.View.VISIBLE
        }
        // Only the first two banners are pinned; more may follow.
        assertEquals(listOf("Бег со скидкой", "Сезон походов"), home.bannerAdapter.banners.map { it.title }.take(2))
        assertEquals("Взрослым", home.ageAdapter.ages[0].title)
        assertEquals("Бесплатная доставка от 3000 ₽", home.binding.notificationTv.text.toString())
        assertEquals(listOf("Доставка", "Возврат"), home.utpAdapter.utps.map { it.title }.take(2))
        assertEquals(listOf("Бег", "Туризм", "Плавание"), home.sportAdapter.sports.map { it.name })
        assertEquals("Рюкзак 20 л NH100", home.popularAdapter.items[0].name)
        assertEquals("Очки для плавания Xbase", home.giftAdapter.items[0].name)
        val chips = home.binding.priceLimiterCg
        // The price chips are read from the chip group's children in display order.
        assertEquals(listOf("до 1000", "до 3000"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        assertEquals("Плавание Бассейн и открытая вода", home.binding.setNo1Gsv.findViewById<TextView>(R.id.setTitleTv)!!.text.toString())
    }

    @Test
    fun bannerTapOpensTheListingWithTheBannersFilters() {
        val home = app.screen<HomeFragment>()
        app.waitLong { home.bannerAdapter.banners.none { it.image == "preloader" } }
        // ViewPager2 keeps its pages in a RecyclerView as its first child, which is where the
        // banner's view holder is found.
        val pages = home.binding.bannersVp.getChildAt(0) as RecyclerView
        app.waitLong { pages.findViewHolderForAdapterPosition(0) != null }
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bannerIv)!!.performClick()
        app.waitLong { app.navController.currentDestination?.id == R.id.productListingFragment }
        val args = app.navController.currentBackStackEntry!!.arguments!!
        assertEquals("Бег со скидкой", args.getString("categoryTitle"))
        // The banner's filters reach the listing as one serializable map, compared whole.
        assertEquals(mapOf("categoryIds" to "41", "sale_only" to "yes", "sort" to "price"), args.getSerializable("filters"))
    }

    @Test
    fun backFromAProductPageShowsTheBannersAndTheirDots() {
        var home = app.screen<HomeFragment>()
        app.waitLong { home.popularAdapter.itemCount > 0 }
        // The first popular card is made and bound through the adapter and tapped, opening its
        // product page.
        home.popularAdapter.createViewHolder(home.binding.popularRv as RecyclerView, 0).also { home.popularAdapter.bindViewHolder(it, 0) }.itemView.performClick()
        app.screen<ProductDetailsFragment>()
        app.activity.onBackPressedDispatcher.onBackPressed()
        home = app.screen<HomeFragment>()
        // After Back the wait covers both the banners reloading and the dots catching up to one
        // tab per banner.
        app.waitLong { home.bannerAdapter.banners.none { it.image == "preloader" } && home.binding.dotsTl.tabCount == home.bannerAdapter.itemCount }
        assertEquals(2, home.binding.dotsTl.tabCount)
        assertEquals(View.VISIBLE, home.binding.dotsTl.visibility)
    }

    @Test
    fun catalogModeShowsTheClosedPanelWithItsHelpList() {
        catalogMode = true
        // the start shows the catalogue-mode notice first; its button leads back to the home tab
        app.waitLong { app.screen is CatalogModeFragment && app.screen.view != null }
        app.screen.requireView().findViewById<View>(R.id.catalogModeButton)!!.performClick()
        app.waitLong { app.screen is HomeFragment && app.screen.view != null }
        val home = app.screen as HomeFragment
        app.waitLong { home.faqAdapter.items.isNotEmpty() }
        assertEquals(View.VISIBLE, home.binding.catalogModeLyt.visibility)
        // In catalog mode the closed panel takes the place of the main content.
        assertEquals(View.GONE, home.binding.mainContentLyt.visibility)
        assertEquals("Заказы временно не принимаются", home.binding.catalogModeTitleTv.text.toString())
        assertEquals(listOf("Доставка", "Возврат"), home.faqAdapter.items.map { it.pageName })
        // Row 1 is the second help entry; tapping it opens the information dialog titled with its
        // page name.
        app.waitLong { home.binding.faqRv.findViewHolderForAdapterPosition(1) != null }
        home.binding.faqRv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        app.waitLong { app.navController.currentDestination?.id == R.id.simpleInformationDialog }
        assertEquals("Возврат", app.navController.currentBackStackEntry!!.arguments!!.getString("title"))
    }
}
