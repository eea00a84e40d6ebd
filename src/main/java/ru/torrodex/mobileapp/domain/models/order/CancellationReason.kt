/*
 * Describes one order cancellation reason; every field is nullable and defaults to null, so any
 * may be missing.
 */
package ru.torrodex.mobileapp.domain.models.order

data class CancellationReason(
	val code: String? = null,
	val name: String? = null,
	val sort: Int? = null
)
