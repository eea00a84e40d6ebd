/*
 * Holds search suggestions decoded by Moshi from the JSON keys "categories" and "products", each
 * list defaulting to empty when absent.
 */
package ru.torrodex.mobileapp.data.dto.products.suggestions

import app.ui.common.Emptiable
import ru.torrodex.mobileapp.data.dto.categories.Category
import ru.torrodex.mobileapp.data.dto.products.ProductShortInfoWithPrice
import com.squareup.moshi.Json

data class SearchSuggestionResultData(@Json(name = "categories")
                                      val categories: List<Category> = listOf(),
                                      @Json(name = "products")
                                      val products: List<ProductShortInfoWithPrice> = listOf()) : Emptiable {

  /**
   * Empty only when both lists are empty, so a single category or product makes the result
   * non-empty.
   */
  override fun isEmpty() = categories.isEmpty() && products.isEmpty()
}
