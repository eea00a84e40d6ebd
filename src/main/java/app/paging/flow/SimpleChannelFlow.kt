/*
 * Builds a cold flow whose producer block runs in its own coroutine and sends values through a
 * rendezvous channel that the collector drains, with a default-size buffer stacked on top. Each
 * collect creates a fresh channel and producer, and the producer closes the channel when the block
 * ends or fails, which ends the collecting loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.paging.flow

import androidx.paging.SimpleProducerScope
import androidx.paging.SimpleProducerScopeImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

fun <T> simpleChannelFlow(
    block: suspend SimpleProducerScope<T>.() -> Unit
): Flow<T> = ChannelFlowBuilder(block).buffer(Channel.BUFFERED)

private class ChannelFlowBuilder<T>(
    private val block: suspend SimpleProducerScope<T>.() -> Unit
): Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        coroutineScope {
            val channel = Channel<T>()
            val producer = launch {
                try {
                    // This scope waits for any coroutines launched inside block, so the channel
                    // closes only after all of them finish.
                    coroutineScope {
                        SimpleProducerScopeImpl(this, channel).block()
                    }
                    channel.close()
                } catch (e: Throwable) { // including CancellationException
                    // Closing with the cause makes the for loop below rethrow it in the collector.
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
