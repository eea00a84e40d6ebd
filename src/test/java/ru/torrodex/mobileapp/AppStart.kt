package ru.torrodex.mobileapp

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.di.AppComponent
import app.di.GeneratedApplication
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel
import ru.torrodex.mobileapp.presentation.ui.MainActivity
import stubs.backend.ShopBackend

/** The app as it starts: the stand-in backend, then MainActivity; with helpers to wait for the screens.
 *  firebase: Realtime Database nodes (path to value) set over stubs/firebase.json before the start. */
class AppStart(firebase: Map<String, Any?> = emptyMap()) {
    val backend: ShopBackend = ShopBackend.start()

    /** An exception that reached the main thread's uncaught-exception handler: on a phone it ends the app. */
    private var uncaught: Throwable? = null
    private val mainHandler = Thread.currentThread().uncaughtExceptionHandler

    init {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught = uncaught ?: e }
        FirebaseDatabase.getInstance().reset()
        firebase.forEach { (path, value) -> FirebaseDatabase.getInstance().getReference(path).setValue(value) }
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** The activity now shown: a recreation (rotation) replaces it. */
    val activity: MainActivity
        get() = controller.get()

    init {
        // the start's answers come before a test acts: a late answer would overwrite the session that it sets up
        settle()
    }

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

    /** Runs the main looper until the condition holds (answers from the backend come on other threads);
     *  up to 30 s, as a busy machine of two cores takes longer. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            failOnUncaught()
            check(System.currentTimeMillis() < end) { "the condition did not hold within 30 s (on screen: ${navController.currentDestination?.displayName})" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        failOnUncaught()
    }

    private fun failOnUncaught() = uncaught?.let { throw AssertionError("an exception reached the main thread's uncaught-exception handler", it) }

    /** As waitFor, up to five times as long: on a loaded machine the first screens take longer. */
    fun waitLong(condition: () -> Boolean) {
        repeat(5) {
            try {
                return waitFor(condition)
            } catch (e: IllegalStateException) {
                if (e.message?.startsWith("the condition did not hold") != true) throw e
            }
        }
        waitFor(condition)
    }

    /** A row of a list, laid out by hand where the window has not laid it out (sheets, hidden parents);
     *  the clock moves while waiting, so that layout passes (run on frames) happen too. */
    fun row(list: RecyclerView, position: Int): View {
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); list.adapter!!.itemCount > position }
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
            list.layout(0, 0, 320, 2000)
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Waits until the app is at rest: no call of its HTTP clients runs and the profile's user is loaded,
     *  on two polls in a row (a call's answer reaches the app just after the call ends). */
    fun settle(wait: (() -> Boolean) -> Unit = ::waitLong) {
        val component = (activity.application as GeneratedApplication).generatedComponent() as AppComponent
        val clients = listOf(component.okHttpClientWithAuthenticator, component.okHttpClientWithLoggingInterceptor, component.firebaseClient)
        val user = ViewModelProvider(activity)[ProfileViewModel::class.java].user
        var polls = 0
        wait {
            val atRest = user.value.let { it != null && it.status != DataEvent.Status.LOADING } && clients.all { it.get().dispatcher.runningCallsCount() == 0 }
            polls = if (atRest) polls + 1 else 0
            polls >= 2
        }
    }

    /** Stops the backend once the app is at rest (waiting 30 s at most), so that no call of this test reaches the next test. */
    fun stop() {
        runCatching { settle(::waitFor) }
        backend.stop()
        Thread.currentThread().uncaughtExceptionHandler = mainHandler
        failOnUncaught()
    }
}
