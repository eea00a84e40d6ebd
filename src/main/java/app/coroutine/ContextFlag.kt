package app.coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A simple context element that contains a single boolean flag.
 */
internal class ContextFlag : AbstractCoroutineContextElement(ContextFlag) {
    var flag: Boolean = false

    companion object Key : CoroutineContext.Key<ContextFlag>
}
