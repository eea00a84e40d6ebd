/*
 * Describes a catalog banner; every field has a default value.
 */
package ru.torrodex.mobileapp.domain.models.catalog

data class Banner(
    var id: Int = 0,
    var title: String = "",
    var image: String = "",
    var url: String = "",
    var internalLink: Boolean = false,
    var filterMap: Map<String, String> = mapOf()
) {
    var isSale: Boolean = false

    /**
     * isSale reflects the url at construction only; assigning url later leaves it unchanged.
     */
    init {
        isSale = url.contains("/sale")
    }
}
