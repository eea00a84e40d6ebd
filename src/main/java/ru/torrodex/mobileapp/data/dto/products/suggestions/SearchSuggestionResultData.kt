package ru.torrodex.mobileapp.data.dto.products.suggestions

import app.ui.common.Emptiable
import ru.torrodex.mobileapp.data.dto.categories.Category
import ru.torrodex.mobileapp.data.dto.products.ProductShortInfoWithPrice
import app.util.check.p_2

/**
 * Both lists default to empty when not passed, so neither is ever null.
 */
data class SearchSuggestionResultData(@p_2(name = "categories")
                                      val categories: List<Category> = listOf(),
                                      @p_2(name = "products")
                                      val products: List<ProductShortInfoWithPrice> = listOf()) : Emptiable {

  override fun isEmpty() = !categories.isEmpty() && products.isEmpty()
}
