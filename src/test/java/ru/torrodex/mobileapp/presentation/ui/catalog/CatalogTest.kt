/*
 * Walks the catalogue menu from the Catalogue tab to the product listing. It checks which titles
 * each level shows and which category id, title and filters the listing receives in its navigation
 * arguments. The helpers go in order: openCatalogue opens the top level, navigatorRows reads a
 * sub-level, openAllSports reaches the list of all sports, and listingArgs reads the arguments
 * once the listing is the current destination.
 */
package ru.torrodex.mobileapp.presentation.ui.catalog

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R

@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    private val app by lazy { AppStart() }

    @After
    fun stop() = app.stop()

    private fun openCatalogue(): RecyclerView {
        // The Catalogue tab is tapped only after Home is the current destination.
        app.waitLong { app.navController.currentDestination?.id == R.id.homeFragment }
        app.activity.findViewById<BottomNavigationView>(R.id.navView)!!.findViewById<View>(R.id.catalogFragment)!!.performClick()
        app.waitLong { app.screen is CatalogFragment && app.screen.view != null }
        val rows = app.screen.requireView().findViewById<RecyclerView>(R.id.catalogRv)!!
        app.waitLong { (rows.adapter?.itemCount ?: 0) > 0 && rows.findViewHolderForAdapterPosition(0) != null }
        return rows
    }

    /**
     * Every row must have a bound view holder. The !! fails for a row that has not been laid out.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title)!!.text.toString() }

    private fun navigatorRows(): ListView {
        app.waitLong { app.screen is CategoryNavigatorFragment && app.screen.view != null }
        val list = app.screen.requireView().findViewById<ListView>(R.id.listingLv)!!
        app.waitLong { list.childCount > 0 }
        return list
    }

    /**
     * Only the ListView's present child views are read, not the whole adapter.
     */
    private fun ListView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }

    private fun listingArgs(): android.os.Bundle {
        app.waitLong { app.navController.currentDestination?.id == R.id.productListingFragment }
        return app.navController.currentBackStackEntry!!.arguments!!
    }

    @Test
    fun catalogueMenuDrillsDownToTheListingOfACategory() {
        val rows = openCatalogue()
        assertEquals(listOf("Виды спорта", "Мужчинам", "Женщинам", "Распродажа"), rows.titles())
        // Row 3, "Распродажа", has children, so it opens the category navigator instead of a
        // listing.
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val sub = navigatorRows()
        assertEquals(listOf("Бег", "Смотреть все товары"), sub.titles())
        sub.getChildAt(0).performClick()
        val args = listingArgs()
        assertEquals("41", args.getString("categoryId"))
        assertEquals("Бег", args.getString("categoryTitle"))
        // Picking "Бег" under the sale menu passes its category id together with sale_only "yes"
        // as listing filters.
        assertEquals(mapOf("categoryIds" to "41", "sale_only" to "yes"), args.getSerializable("filters"))
    }

    @Test
    fun aCatalogueLeafOpensTheListingUnderItsTitle() {
        val rows = openCatalogue()
        // "Мужчинам" has no children, so it opens the listing directly with id 2.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val args = listingArgs()
        assertEquals("2", args.getString("categoryId"))
        assertEquals("Мужчинам", args.getString("categoryTitle"))
    }

    private fun openAllSports(): ListView {
        openCatalogue().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val sub = navigatorRows()
        assertEquals(listOf("Бег", "Туризм", "Плавание", "Все виды спорта"), sub.titles())
        // The fourth row, "Все виды спорта", opens the list of all sports instead of a listing.
        sub.getChildAt(3).performClick()
        app.waitLong { app.screen is AllSportsFragment && app.screen.view != null }
        val sports = app.screen.requireView().findViewById<ListView>(R.id.sportsLv)!!
        app.waitLong { sports.childCount > 0 }
        return sports
    }

    private fun ListView.names() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun allSportsOpensTheListingOfASport() {
        val sports = openAllSports()
        assertEquals(listOf("Бег", "Туризм", "Плавание"), sports.names())
        // The click passes both the view and position 1. The listing must open for "Туризм", id
        // 12.
        sports.performItemClick(sports.getChildAt(1), 1, 1)
        val args = listingArgs()
        assertEquals("12", args.getString("categoryId"))
        assertEquals("Туризм", args.getString("categoryTitle"))
    }

    @Test
    fun aFilteredAllSportsRowOpensItsOwnSport() {
        val sports = openAllSports()
        // The lower-case "пла" still matches "Плавание", so the search ignores case.
        app.screen.requireView().findViewById<EditText>(R.id.searchEt)!!.setText("пла")
        app.waitFor { sports.names() == listOf("Плавание") }
        // Position 0 in the filtered list must open "Плавание", id 13, not "Бег", which was first
        // before filtering.
        sports.performItemClick(sports.getChildAt(0), 0, 0)
        val args = listingArgs()
        assertEquals("13", args.getString("categoryId"))
        assertEquals("Плавание", args.getString("categoryTitle"))
    }
}
