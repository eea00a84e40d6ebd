package app.paging.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

/**
 * The buffer lets block produce ahead of a slower downstream collector instead of waiting at each
 * value.
 */
fun <T> simpleChannelFlow(
    block: suspend ChannelScope<T>.() -> Unit
): Flow<T> = ChannelFlowBuilder(block).buffer(Channel.BUFFERED)

private class ChannelFlowBuilder<T>(
    private val block: suspend ChannelScope<T>.() -> Unit
): Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        coroutineScope {
            val channel = Channel<T>()
            val producer = launch {
                try {
                    // The inner scope waits for coroutines that block launched, so the channel
                    // closes only after all of them finish.
                    coroutineScope {
                        ProducerScopeCollector(this, channel).block()
                    }
                    channel.close()
                } catch (e: Throwable) { // including CancellationException
                    channel.close(e)
                }
            }
            for (v in channel) {
                collector.emit(v)
            }
            producer.cancel()
        }
    }
}
