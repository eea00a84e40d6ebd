/*
 * Sort orders for reviews; ReviewRequestPayload uses its nested twin, not this enum.
 */
package ru.torrodex.mobileapp.data.dto.reviews

enum class ReviewSorting {
    USEFUL,
    POSITIVE,
    DATE_CREATION_ASC,
    DATE_CREATION_DESC
}
