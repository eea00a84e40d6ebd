/*
 * Extension that suspends until each job in the collection completes.
 */
package app.coroutine

import kotlinx.coroutines.Job

suspend fun Collection<Job>.joinAll() = forEach { it.join() }
