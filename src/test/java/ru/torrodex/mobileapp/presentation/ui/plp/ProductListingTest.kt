package ru.torrodex.mobileapp.presentation.ui.plp

import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R

@RunWith(RobolectricTestRunner::class)
class ProductListingTest {
    private val app by lazy { AppStart() }

    @After
    fun stop() = app.stop()

    private fun openListing(categoryId: String, title: String): ProductListingFragment {
        app.navController.navigate(R.id.action_homeFragment_to_productListingGraph, bundleOf("categoryId" to categoryId, "categoryTitle" to title))
        return app.screen()
    }

    @Test
    fun listingLoads() {
        val plp = openListing("1", "Виды спорта")
        app.waitFor { plp.productAdapter.itemCount > 0 }
        assertEquals(9, plp.productAdapter.itemCount)
    }
}
