package app.dataevent

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.cart.mapper.CoroutineLaunchUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import ru.torrodex.dataevent.core.DataEvent

/**
 * Wires one LiveData of DataEvent to optional suspend hooks and view callbacks; any hook left
 * unset is simply skipped.
 */
@Suppress("unused")
class DataEventContext<T>(
    private val owner: LifecycleOwner,
    private var listener: StateViews?,
    private var fragmentListener: FragmentErrorHandler?,
    liveDataEvent: LiveData<DataEvent<T>>,
) : CoroutineScope {

    private val scope: CoroutineScope = CoroutineLaunchUtils.createScope()

    private var valueHandler: (suspend (T) -> Unit)? = null
    private var errorHandler: (suspend (Throwable) -> Unit)? = null
    private var emptyAction: (suspend () -> Unit)? = null
    private var emptyBlock: (suspend () -> Unit)? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val observer = DataEventObserver(this)

    init {
        // Registers at construction and is tied to the owner's lifecycle, so events arrive only
        // while the owner is active.
        liveDataEvent.observe(owner, observer)
    }

    internal suspend fun handleError(t: Throwable) {
        errorHandler?.invoke(t)
        fragmentListener?.run {
            // An owner that is not a Fragment is passed on as null.
            val fragment = this.attachFragment(owner as? Fragment)
            fragment?.report(t)
        }
        // The plain listener only reports errors when no fragment handler is set
        if (fragmentListener == null) listener?.showError(t)
    }

    internal suspend fun handleEmpty() {
        emptyAction?.invoke()
        listener?.hideLoading()
    }

    internal suspend fun handleValue(value: T?) {
        // A missing value is handled like an empty result
        when (value) {
            null -> emptyHandler()
            else -> {
                valueHandler?.invoke(value)
                listener?.showEmpty()
            }
        }
    }

    fun setEmptyBlock(block: suspend () -> Unit) {
        emptyBlock = block
    }

    /**
     * Runs emptyBlock, not emptyAction; it serves null values and ObserverEmptyAction.
     */
    internal suspend fun emptyHandler() {
        emptyBlock?.invoke()
        listener?.showLoading()
    }

    fun setErrorHandler(handler: suspend (Throwable) -> Unit) {
        errorHandler = handler
    }

    fun setEmptyAction(action: suspend () -> Unit) {
        emptyAction = action
    }

    fun setValueHandler(handler: suspend (T) -> Unit) {
        valueHandler = handler
    }
}
