/*
 * Starts the app under Robolectric and checks the first screen. Home opens with popular products
 * from the backend, and the bottom bar has five tabs.
 */
package ru.torrodex.mobileapp.presentation.ui

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * lazy starts the app on first use inside the test, so stop only runs on an app that was
     * actually started.
     */
    private val app by lazy { AppStart() }

    @After
    fun stop() = app.stop()

    @Test
    fun startOpensHomeWithPopularProductsFromTheBackend() {
        assertEquals(R.id.homeFragment, app.navController.currentDestination?.id)
        val home = app.screen<HomeFragment>()
        // Popular products come from the backend after the screen opens. The title and tabs are
        // checked only once the adapter has rows.
        app.waitFor { home.popularAdapter.itemCount > 0 }
        assertEquals("ПОПУЛЯРНО СЕЙЧАС", home.binding.titlePopularTv.text.toString())
        val tabs = app.activity.findViewById<BottomNavigationView>(R.id.navView)!!.menu
        // The tab titles are read in menu order. A tab that is added, removed or reordered changes
        // this list.
        assertEquals(listOf("Главная", "Каталог", "Корзина", "Избранное", "Профиль"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
    }
}
