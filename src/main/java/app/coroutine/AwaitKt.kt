package app.coroutine

suspend fun Collection<Job>.joinAll() = forEach { it.join() }
