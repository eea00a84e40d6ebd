package ru.torrodex.mobileapp.presentation.ui

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment
import stubs.backend.ShopBackend

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var backend: ShopBackend

    @Before
    fun startBackend() {
        backend = ShopBackend.start()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun startOpensHomeWithPopularProductsFromTheBackend() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        waitFor { home.popularAdapter.itemCount > 0 }
        assertEquals("ПОПУЛЯРНО СЕЙЧАС", home.binding.titlePopularTv.text.toString())
        val tabs = activity.findViewById<BottomNavigationView>(R.id.navView)!!.menu
        assertEquals(listOf("Главная", "Каталог", "Корзина", "Избранное", "Профиль"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "nothing came from the backend in 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
