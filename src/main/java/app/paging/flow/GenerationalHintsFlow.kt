/*
 * Wraps a flow of viewport hints so that every hint reaching the downstream collector is tagged
 * with one fixed generation number. Collecting this flow collects the upstream once through a
 * private collector, which builds a GenerationalViewportHint per value and emits it at once, with
 * no buffering, so order and suspension stay those of the upstream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.paging.flow

import androidx.paging.GenerationalViewportHint
import androidx.paging.ViewportHint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenerationalHintsFlow(
    private val upstream: Flow<ViewportHint>,
    private val generation:Int
): Flow<GenerationalViewportHint> {

    override suspend fun collect(collector: FlowCollector<GenerationalViewportHint>) {
        upstream.collect(
            GenerationalHintsCollector(collector, generation)
        )
    }

    private class GenerationalHintsCollector(
        private val collector: FlowCollector<GenerationalViewportHint>,
        private val generation:Int
    ): FlowCollector<ViewportHint> {
        /**
         * Example: with generation 3, an upstream hint h arrives downstream as
         * GenerationalViewportHint(3, h).
         */
        override suspend fun emit(value: ViewportHint) {
            collector.emit(
                GenerationalViewportHint(
                    generation,
                    value
                )
            )
        }
    }
}
