/*
 * Checks the search screen opened from the home toolbar: typing shows suggestions, submitting
 * navigates onward, and a submitted term is kept as a history chip. Both tests type into searchEt
 * and advance the main looper's clock so the delayed suggestion request fires. They then wait with
 * waitLong for the results before pressing searchIb. Where the submit lands depends on the term:
 * one with many matches opens the product listing with the term as searchQuery, and one with a
 * single product opens that product's page.
 */
package ru.torrodex.mobileapp.presentation.ui.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.chip.Chip
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val app by lazy { AppStart() }

    @After
    fun stop() = app.stop()

    /** The home toolbar's search button. */
    private fun openSearch(): SearchFragment {
        app.waitLong { app.screen is HomeFragment && app.screen.view != null }
        val toolbar = (app.screen as HomeFragment).binding.toolbar
        // The search item may exist as a view in the toolbar or be folded into the menu. When no
        // view with that id is found, the menu action is run instead.
        toolbar.findViewById<View>(R.id.mi_search)?.performClick() ?: toolbar.menu.performIdentifierAction(R.id.mi_search, 0)
        app.waitLong { app.screen is SearchFragment && app.screen.view != null }
        return app.screen as SearchFragment
    }

    @Test
    fun searchSuggestsSubmitsAndKeepsTheTermInHistory() {
        val search = openSearch()
        search.binding.searchEt.setText("бег")
        // suggestions are asked for once the text has stood still for 400 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val rows = search.binding.suggestionsRv
        app.waitLong { (rows.adapter?.itemCount ?: 0) > 0 && rows.findViewHolderForAdapterPosition(0) != null }
        // Only laid-out holders are read. Rows that are off screen give null and are dropped by
        // mapNotNull, so the checks below see only what is on screen.
        val shown = (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.suggestionTv)?.text?.toString() }
        assertEquals("Бег", shown[0])
        assertEquals(true, shown.contains("Кроссовки беговые Run 100"))
        search.binding.searchIb.performClick()
        app.waitLong { app.navController.currentDestination?.id == R.id.productListingFragment }
        // The query is passed on exactly as typed, in lower case, even though the first suggestion
        // is capitalised.
        assertEquals("бег", app.navController.currentBackStackEntry!!.arguments!!.getString("searchQuery"))
        app.activity.onBackPressed()
        app.waitLong { app.screen is SearchFragment && app.screen.view != null }
        // The fragment is looked up again after going back. Its history must hold the submitted
        // term exactly once.
        val history = (app.screen as SearchFragment).binding.historyCg
        assertEquals(listOf("бег"), (0 until history.childCount).map { (history.getChildAt(it) as Chip).text.toString() })
    }

    @Test
    fun aTermWithOneProductOpensItsPage() {
        val search = openSearch()
        search.binding.searchEt.setText("Xbase")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // This term must give a single suggestion. The submit then opens the page of product 1005.
        app.waitLong { (search.binding.suggestionsRv.adapter?.itemCount ?: 0) == 1 }
        search.binding.searchIb.performClick()
        app.waitLong { app.navController.currentDestination?.id == R.id.productDetailFragment }
        assertEquals("1005", app.navController.currentBackStackEntry!!.arguments!!.getString("productId"))
    }
}
