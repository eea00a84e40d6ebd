/*
 * Moshi model pairing a page of reviews with their aggregate data.
 */
package ru.torrodex.mobileapp.data.dto.reviews

import com.squareup.moshi.Json
import app.ui.common.Emptiable

data class ReviewList(
	@Json(name = "items")
	val items: List<Review>? = null,
	@Json(name = "meta")
	val meta: AggregatedReviewsData? = null,
) : Emptiable {
	/**
	 * Null and empty items both count as empty, whatever meta holds.
	 */
	override fun isEmpty(): Boolean =
		items.isNullOrEmpty()
}
