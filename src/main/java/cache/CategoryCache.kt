/*
 * Holds two category lists in one shared instance: writers replace a whole list through a setter,
 * and readers get the list last set, or an empty list before any set.
 */
package cache

import ru.torrodex.mobileapp.domain.models.catalog.Category

/** The category trees (all and sale) fetched once and shared by the listing requests. */
class CategoryCache private constructor() {
    private var categoryList: List<Category> = emptyList()
    private var saleCategoryList: List<Category> = emptyList()

    val categories: List<Category>
        get() = categoryList

    val saleCategories: List<Category>
        get() = saleCategoryList

    fun setCategories(categories: List<Category>) {
        categoryList = categories
    }

    fun setSaleCategories(categories: List<Category>) {
        saleCategoryList = categories
    }

    companion object {
        val instance = CategoryCache()
    }
}
