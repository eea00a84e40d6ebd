/*
 * Describes a catalog group and its subcategories; each level marks itself as a sale entry when
 * its url contains "/sale".
 */
package ru.torrodex.mobileapp.domain.models.catalog

data class AgeGroup(
    val id: String,
    val title: String,
    val image: String,
    val url: String,
    val internalLink: Boolean,
    var filterMap: Map<String, String> = mapOf(),
    val subcategories: List<Subcategory>
) {
    var isSale: Boolean = false

    /**
     * isSale is declared outside the constructor, so equals, hashCode and copy ignore it, and this
     * block recomputes it for each instance.
     */
    init {
        isSale = url.contains("/sale")
    }
    
    data class Subcategory(  //подкатегории
        val url: String,
        var filterMap: Map<String, String> = mapOf(),
        val text: String,
        val code: String
    ) {
        var isSale: Boolean = false

        init {
            isSale = url.contains("/sale")
        }
    }
}
