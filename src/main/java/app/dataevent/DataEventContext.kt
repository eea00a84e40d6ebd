package app.dataevent

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.fragments.BaseFragment
import app.reload.ReloadAction
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.RetryAction
import ru.torrodex.dataevent.core.DataEvent

/**
 * Wires one LiveData of DataEvent to optional suspend hooks and view callbacks; any hook left
 * unset is simply skipped. Each status reaches its hook and the matching state of stateViews:
 * LOADING shows the loading view, SUCCESS the content, EMPTY the empty view and ERROR the error.
 */
@Suppress("unused")
class DataEventContext<T>(
    private val owner: LifecycleOwner,
    var stateViews: StateViews?,
    var fragmentListener: FragmentErrorHandler?,
    liveDataEvent: LiveData<DataEvent<T>>,
) : CoroutineScope {

    // The hooks run on the main thread while the observed lifecycle lasts: none reaches a view that is gone.
    private val lifecycleOwner = (owner as? Fragment)?.takeIf { it.view != null }?.viewLifecycleOwner ?: owner
    private val scope: CoroutineScope = CoroutineScope(lifecycleOwner.lifecycleScope.coroutineContext + Dispatchers.Main)

    var valueHandler: (suspend (T) -> Unit)? = null
    var errorHandler: (suspend (Throwable?) -> Unit)? = null
    var emptyAction: (suspend () -> Unit)? = null
    var loadingAction: (suspend () -> Unit)? = null

    // Runs once before the first event arrives: by default the loading view is shown.
    var onInitial: (suspend () -> Unit)? = { stateViews?.showLoading() }

    // Offered as "Retry" in an error alert over the owner fragment; reloadAction likewise.
    var retryAction: RetryAction? = null
    var reloadAction: ReloadAction? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val observer = DataEventObserver(this, 0)

    init {
        // Registers at construction and is tied to the lifecycle of the owner's view (of the owner
        // when it has no view), so events arrive only while that view is active.
        liveDataEvent.observe(lifecycleOwner, observer)
        launch { onInitial?.invoke() }
    }

    // The hooks below take the screens' own suspend blocks (Kotlin suspend lambdas compiled to
    // Java classes), which are suspend functions of the value, or of nothing.
    @Suppress("UNCHECKED_CAST")
    fun observe(action: Function2<Any?, Any?, Any?>) {
        valueHandler = action as suspend (T) -> Unit
    }

    fun onSuccess(action: Function2<Any?, Any?, Any?>) = observe(action)

    @Suppress("UNCHECKED_CAST")
    fun onError(action: Function2<Any?, Any?, Any?>) {
        errorHandler = action as suspend (Throwable?) -> Unit
    }

    @Suppress("UNCHECKED_CAST")
    fun onEmpty(action: Function1<Any?, Any?>) {
        emptyAction = action as suspend () -> Unit
    }

    internal suspend fun handleError(t: Throwable?) {
        errorHandler?.invoke(t)
        val retry = retryAction?.let { action -> { action.retry() } }
            ?: reloadAction?.let { action -> { action.reload() } }
        val fragment = owner as? BaseFragment
        if (retry != null && fragment != null) {
            fragment.showErrorAlert(t, retry = retry)
            return
        }
        fragmentListener?.run {
            // An owner that is not a Fragment is passed on as null.
            val fragment = this.attachFragment(owner as? Fragment)
            fragment?.report(t)
        }
        // The plain listener only reports errors when no fragment handler is set
        if (fragmentListener == null) stateViews?.showError(t)
    }

    internal suspend fun handleLoading() {
        loadingAction?.invoke()
        stateViews?.showLoading()
    }

    internal suspend fun handleValue(value: T?) {
        // A missing value is handled like an empty result
        when (value) {
            null -> handleEmpty()
            else -> {
                valueHandler?.invoke(value)
                stateViews?.showContent()
            }
        }
    }

    internal suspend fun handleEmpty() {
        emptyAction?.invoke()
        stateViews?.showEmpty()
    }

    companion object {
        @JvmStatic
        suspend fun errorHandler(context: DataEventContext<*>, t: Throwable?) = context.handleError(t)

        @JvmStatic
        suspend fun loadingHandler(context: DataEventContext<*>) = context.handleLoading()

        @JvmStatic
        suspend fun successHandler(context: DataEventContext<Any?>, value: Any?) = context.handleValue(value)
    }
}
