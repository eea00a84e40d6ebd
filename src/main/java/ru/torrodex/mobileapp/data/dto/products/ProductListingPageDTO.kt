/*
 * Models one product listing page made of subcategories, a product result and filters; the page
 * counts as empty when it has no products.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.common.Emptiable
import ru.torrodex.mobileapp.data.dto.categories.CategoryFull

@JsonClass(generateAdapter = true)
data class ProductListingPageDTO(
	@Json(name = "subCategoryFeed")
	val subcategories: List<CategoryFull>?,

	@Json(name = "productItemList")
	val productsData: ProductListResultData?,

	@Json(name = "productFilterList")
	val filters: List<BaseFilter>?
) : Emptiable {

	/**
	 * Only the product list counts, so a page with subcategories or filters but a null or empty
	 * product list still reports true.
	 */
	override fun isEmpty(): Boolean =
		productsData?.products.isNullOrEmpty()
}
