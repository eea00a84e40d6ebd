package status

import ru.torrodex.dataevent.core.DataEvent

/**
 * Status checks on a DataEvent, for Java and Kotlin callers alike. A null event matches none of
 * them.
 */
object DataEventStatus {
    @JvmStatic
    fun isSuccess(event: DataEvent<*>?): Boolean = event?.status == DataEvent.Status.SUCCESS

    @JvmStatic
    fun isError(event: DataEvent<*>?): Boolean = event?.status == DataEvent.Status.ERROR

    @JvmStatic
    fun isLoading(event: DataEvent<*>?): Boolean = event?.status == DataEvent.Status.LOADING

    @JvmStatic
    fun isEmpty(event: DataEvent<*>?): Boolean = event?.status == DataEvent.Status.EMPTY
}

fun DataEvent<*>.isSuccess(): Boolean = DataEventStatus.isSuccess(this)
