package ru.torrodex.mobileapp

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.torrodex.mobileapp.presentation.ui.MainActivity
import stubs.backend.ShopBackend

/** The app as it starts: the stand-in backend, then MainActivity; with helpers to wait for the screens.
 *  firebase: Realtime Database nodes (path to value) set over stubs/firebase.json before the start. */
class AppStart(firebase: Map<String, Any?> = emptyMap()) {
    val backend: ShopBackend = ShopBackend.start()

    init {
        FirebaseDatabase.getInstance().reset()
        firebase.forEach { (path, value) -> FirebaseDatabase.getInstance().getReference(path).setValue(value) }
    }

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    val navController: NavController
        get() = host.navController

    private val host: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The screen on top: the last fragment of the nav host (a dialog destination included). */
    val screen: Fragment
        get() = host.childFragmentManager.fragments.last()

    inline fun <reified F : Fragment> screen(): F {
        waitFor { screen is F && screen.view != null }
        return screen as F
    }

    /** Runs the main looper until the condition holds (answers from the backend come on other threads). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "the condition did not hold within 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun stop() = backend.stop()
}
