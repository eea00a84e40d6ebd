/*
 * Checks how toDataEvent turns a Result into an event. A success with data becomes SUCCESS,
 * carrying the data and no error. A failure becomes ERROR, keeping the same exception object and
 * no data. An empty list, or a Page whose items list is empty, becomes EMPTY.
 */
package tracing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import ru.torrodex.dataevent.core.DataEvent

class DataEventResultsTest {
    class Page(val items: List<String>)

    @Test
    fun successFailureAndEmptyResultsBecomeTheirEvents() {
        val success = Result.success(listOf("a")).toDataEvent()
        assertEquals(DataEvent(DataEvent.Status.SUCCESS, listOf("a"), null), success)

        val error = IllegalStateException("down")
        val failure = Result.failure<List<String>>(error).toDataEvent()
        assertEquals(DataEvent.Status.ERROR, failure.status)
        assertSame(error, failure.error)
        assertNull(failure.data)

        assertEquals(DataEvent.Status.EMPTY, Result.success(emptyList<String>()).toDataEvent().status)
        assertEquals(DataEvent.Status.EMPTY, Result.success(Page(emptyList())).toDataEvent().status)
        assertEquals(DataEvent.Status.SUCCESS, Result.success(Page(listOf("x"))).toDataEvent().status)
    }
}
