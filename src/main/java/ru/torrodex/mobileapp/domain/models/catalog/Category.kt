/*
 * Holds one catalog category with a default for each field; isSale lives outside the constructor,
 * so equals and hashCode ignore it, while copy recomputes it.
 */
package ru.torrodex.mobileapp.domain.models.catalog

import ru.torrodex.mobileapp.domain.models.Badge

data class Category(
    var id: Int = 0,
    var code: String = "",
    var title: String = "",
    var url: String = "",
    var badge: Badge = Badge(),
    var image: String = "",
    var parentId: Int = -1,
    var depthLevel: Int = -1,
    var description: String = "",
) {
    // Computed once from the url given at construction
    var isSale: Boolean = url.contains("/sale")
}
