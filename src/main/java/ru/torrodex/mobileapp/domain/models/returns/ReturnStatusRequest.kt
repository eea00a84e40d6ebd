/*
 * Holds a status query for returns, where both the status and the track number are optional.
 */
package ru.torrodex.mobileapp.domain.models.returns

data class ReturnStatusRequest(
    val status: Status? = null,
    val returnTrackNumber: String? = null
) {
    /**
     * Each constant's value repeats its own name.
     */
    enum class Status(val value: String) {
        CREATED("CREATED"),
        PROCESSED("PROCESSED"),
        CLOSED("CLOSED")
    }
}
