/*
 * Drives the app that AppStart starts to one bottom-navigation tab, then writes the visible texts
 * one per line, in view-tree order. The tab name becomes a menu item id by appending Fragment, so
 * catalog gives catalogFragment; home selects nothing. stop runs in finally, so the backend is
 * stopped even when a wait times out.
 */
package ru.torrodex.mobileapp

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment

/**
 * The README's start: runs the app under Robolectric with the stand-in backend, opens the tab named by
 * -Dtab (home, catalog, cart, favorites, profile) and writes the texts on screen to target/screen.txt.
 * Not a test (surefire does not pick it up): run it with JUnitCore as the README says.
 */
@RunWith(RobolectricTestRunner::class)
class ShowStart {
    @Test
    fun show() {
        val app = AppStart()
        try {
            val home = app.screen<HomeFragment>()
            // Waits for home's popular list to fill, so the app has data before any tab is chosen.
            app.waitFor { home.popularAdapter.itemCount > 0 }
            val tab = System.getProperty("tab", "home")
            val nav = app.activity.findViewById<BottomNavigationView>(R.id.navView)!!
            if (tab != "home") nav.selectedItemId = app.activity.resources.getIdentifier("${tab}Fragment", "id", app.activity.packageName)
            val end = System.currentTimeMillis() + 3_000
            // The condition holds only by time, so waitFor keeps idling the main looper for about
            // 3 s, giving the chosen tab time to load.
            app.waitFor { System.currentTimeMillis() > end }
            val texts = mutableListOf<String>()
            collect(app.activity.window.decorView, texts)
            val out = File(System.getProperty("out", "target/screen.txt"))
            out.writeText(texts.joinToString("\n", postfix = "\n"))
            println("On screen (${out.path}):\n" + out.readText())
        } finally {
            app.stop()
        }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // A view that is not VISIBLE keeps its whole subtree out of the dump.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
