/*
 * Converts menu response rows into domain menu items, reading most fields from each row's
 * category.
 */
package app.utils

import ru.torrodex.mobileapp.data.dto.menu.MainMenuItem
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem as DomainMainMenuItem

/**
 * Maps menu rows of the menu response to domain menu items; nested rows become the sub-menu.
 */
fun List<MainMenuItem>.toMenuItems(): List<DomainMainMenuItem> = map { item ->
    val category = item.category
    // A null category gives empty strings; id 42 becomes "42"; nested rows recurse through this
    // same function, however deep they go.
    DomainMainMenuItem(
        id = category?.id?.toString().orEmpty(),
        code = category?.code.orEmpty(),
        name = category?.title.orEmpty(),
        icon = category?.media?.firstAvailableImage.orEmpty(),
        isSport = item.isSport ?: false,
        filters = category?.filterMap.orEmpty(),
        subMenu = item.items?.toMenuItems().orEmpty()
    )
}
