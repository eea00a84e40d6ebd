package ru.torrodex.mobileapp.presentation.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app by lazy { AppStart() }

    @After
    fun stop() = app.stop()

    /** The start waits 10 s; on a loaded machine the first screens take longer. */
    private fun waitLong(condition: () -> Boolean) {
        repeat(5) { if (runCatching { app.waitFor(condition) }.isSuccess) return }
        app.waitFor(condition)
    }

    @Test
    fun homeShowsEverySectionFromTheBackend() {
        val home = app.screen<HomeFragment>()
        waitLong {
            home.bannerAdapter.banners.none { it.image == "preloader" } && home.ageAdapter.ages.isNotEmpty() &&
                home.sportAdapter.itemCount > 0 && home.popularAdapter.itemCount > 0 && home.giftAdapter.itemCount > 0 &&
                home.youLikeAdapter.itemCount > 0 && home.utpAdapter.utps.isNotEmpty() && home.binding.notificationTv.text.isNotEmpty() &&
                home.binding.setNo1Gsv.visibility == android.view.View.VISIBLE
        }
        assertEquals(listOf("Бег со скидкой", "Сезон походов"), home.bannerAdapter.banners.map { it.title }.take(2))
        assertEquals("Взрослым", home.ageAdapter.ages[0].title)
        assertEquals("Бесплатная доставка от 3000 ₽", home.binding.notificationTv.text.toString())
        assertEquals(listOf("Доставка", "Возврат"), home.utpAdapter.utps.map { it.title }.take(2))
    }

    @Test
    fun bannerTapOpensTheListingWithTheBannersFilters() {
        val home = app.screen<HomeFragment>()
        waitLong { home.bannerAdapter.banners.none { it.image == "preloader" } }
        val pages = home.binding.bannersVp.getChildAt(0) as RecyclerView
        waitLong { pages.findViewHolderForAdapterPosition(0) != null }
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bannerIv)!!.performClick()
        waitLong { app.navController.currentDestination?.id == R.id.productListingFragment }
        val args = app.navController.currentBackStackEntry!!.arguments!!
        assertEquals("Бег со скидкой", args.getString("categoryTitle"))
        assertEquals(mapOf("categoryIds" to "41", "sale_only" to "yes", "sort" to "price"), args.getSerializable("filters"))
    }
}
