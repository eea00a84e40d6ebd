/*
 * Pairs a loading status with optional data and error, with equality and hashing over all three
 * fields so that equal events hash alike.
 */
package ru.torrodex.dataevent.core

import java.util.Objects

/** Wrapper for data together with its loading status and an optional error. */
class DataEvent<out T>(val status: Status, val data: T?, val error: Throwable?) {
    override fun equals(o: Any?): Boolean {
        return if (this === o) {
            true
        } else if (o !is DataEvent<*>) {
            false
        } else {
            val event = o as DataEvent<*>
            if (status != event.status) {
                false
            } else if (data != event.data) {
                false
            } else {
                // Errors compare with equals, so two distinct exception instances are unequal
                // unless their class overrides equals.
                Objects.equals(error, event.error)
            }
        }
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // Null data and null error each contribute 0, matching equals, which treats two nulls as
        // equal.
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataEvent(" +
                "status=" + status +
                ", data=" + data +
                ", error=" + error +
                ")"
    }

    enum class Status {
        SUCCESS, EMPTY, ERROR, LOADING
    }
}
