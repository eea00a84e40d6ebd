package app.paging.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to upstream anew and pairs every hint with the generation fixed at
 * construction.
 */
class GenerationalHintsFlow(
    private val upstream: Flow<ViewportHint>,
    private val generation:Int
): Flow<GenerationalViewportHints> {

    override suspend fun collect(collector: FlowCollector<GenerationalViewportHints>) {
        upstream.collect(
            GenerationalHintsCollector(collector, generation)
        )
    }

    private class GenerationalHintsCollector(
        private val collector: FlowCollector<GenerationalViewportHints>,
        private val generation:Int
    ): FlowCollector<ViewportHint> {
        /**
         * One output per hint, same order, nothing filtered or merged.
         */
        override suspend fun emit(value: ViewportHint) {
            collector.emit(
                GenerationalViewportHints(
                    generation,
                    value
                )
            )
        }
    }
}
