/*
 * A mutable subcategory record; every field has a default, so it can be built with no arguments.
 */
package ru.torrodex.mobileapp.domain.models.catalog

data class Subcategory(
    var id: Int = 0,
    var name: String = "",
    var image: String = "",
    var isSale: Boolean = false
) {

}
