/*
 * Robolectric tests of DataEventContext, which takes a lifecycle owner, the screen's state views
 * and a LiveData of DataEvent. The first test posts one event of each status, then checks the
 * three views' visibility and the hook calls. The second test checks that a value set just before
 * the owner is destroyed reaches no hook. The fake StateViews forwards each show call to the
 * interface's default implementation, so the visibility logic under test is the shared one.
 */
package app.dataevent

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.torrodex.dataevent.core.DataEvent

@RunWith(RobolectricTestRunner::class)
class DataEventContextTest {
    private val context = RuntimeEnvironment.getApplication()
    private val loading = View(context)
    private val empty = View(context)
    private val content = View(context)
    private val views = object : StateViews {
        override fun getLoadingView() = loading
        override fun getEmptyView() = empty
        override fun getContentView() = content
        // No error view is given, so an ERROR event can only hide the other three views.
        override fun getErrorViewProvider(): ErrorViewProvider? = null
        override fun showContent() = StateViews.DefaultImpls.showContent(this)
        override fun showEmpty() = StateViews.DefaultImpls.showEmpty(this)
        override fun showError(error: Throwable?) = StateViews.DefaultImpls.showError(this, error)
        override fun showLoading() = StateViews.DefaultImpls.showLoading(this)
    }
    private val owner = object : LifecycleOwner {
        // The owner starts RESUMED, so LiveData hands each new value to its observers when the
        // looper runs.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun eachStatusReachesItsViewAndHook() {
        val events = MutableLiveData<DataEvent<String>>()
        val seen = mutableListOf<String>()
        val dataContext = DataEventContext(owner, views, null, events)
        dataContext.valueHandler = { seen += "value $it" }
        dataContext.emptyAction = { seen += "empty" }
        dataContext.errorHandler = { seen += "error ${it?.message}" }
        // Sets the value and drains the main looper so that queued work runs. Returns the
        // visibilities in the order loading, empty, content.
        fun post(event: DataEvent<String>): List<Int> {
            events.value = event
            shadowOf(Looper.getMainLooper()).idle()
            return listOf(loading.visibility, empty.visibility, content.visibility)
        }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), post(DataEvent(DataEvent.Status.LOADING, null, null)))
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), post(DataEvent(DataEvent.Status.SUCCESS, "shoes", null)))
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), post(DataEvent(DataEvent.Status.EMPTY, null, null)))
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), post(DataEvent(DataEvent.Status.ERROR, null, RuntimeException("down"))))
        // LOADING has no hook here, so four events leave three entries: the data for SUCCESS and
        // the exception's message for ERROR.
        assertEquals(listOf("value shoes", "empty", "error down"), seen)
    }

    @Test
    fun noHookRunsOnceTheLifecycleHasEnded() {
        val events = MutableLiveData<DataEvent<String>>()
        val seen = mutableListOf<String>()
        DataEventContext(owner, views, null, events).valueHandler = { seen += "value $it" }
        events.value = DataEvent(DataEvent.Status.SUCCESS, "shoes", null)
        // the screen goes before the queued hook runs: a hook then would reach a view that is gone
        owner.registry.currentState = Lifecycle.State.DESTROYED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), seen)
    }
}
