/*
 * Base dispatcher that sits in the coroutine context as the continuation interceptor. Each
 * intercepted continuation is wrapped in a DispatchedContinuation bound to this dispatcher, and on
 * release it is cast back and reset. Subclasses supply dispatch, and the polymorphic key lets a
 * lookup by either ContinuationInterceptor or CoroutineDispatcher find the same element.
 */
package app.coroutine

import app.dispatch.DispatchedContinuation
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
public abstract class CoroutineDispatcher :
        AbstractCoroutineContextElement(ContinuationInterceptor.Key), ContinuationInterceptor {

    /**
     * The cast lambda makes a lookup by this key yield null when the context's interceptor is not
     * a CoroutineDispatcher.
     */
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? CoroutineDispatcher }
    )

    public abstract fun dispatch(context: CoroutineContext, block: Runnable): Unit

    public open fun dispatchSafely(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    /**
     * Returns true for every dispatcher except InPlaceDispatcher instances.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is InPlaceDispatcher

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Unconditional cast: interceptContinuation only ever returns DispatchedContinuation
        val dispatched = continuation as DispatchedContinuation<*>
        dispatched.reset()
    }

    /**
     * Polymorphic get and minusKey let both CoroutineDispatcher.Key and
     * ContinuationInterceptor.Key match or remove this element.
     */
    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    override fun toString(): String = "${this::class.java.simpleName}@$hexAddress"
}
