/*
 * A sort option with a title, a code, an Int sort value and a mutable selection flag.
 */
package ru.torrodex.mobileapp.domain.models.catalog

data class Sort(
    val title: String,
    val code: String,
    val sort:Int,
    var isSelected: Boolean = false
) {
    /**
     * Returning only the code means that interpolating a Sort yields just its code.
     */
    override fun toString() = code
}
