/*
 * Groups the closing title and text, the HelpRegionItems menu, and the Telegram and VK links into
 * one value.
 */
package ru.torrodex.mobileapp.domain.models.catalog

import ru.torrodex.mobileapp.domain.models.content.HelpRegionItems

data class CatalogModeHomeData(
    var closingTitle: String,
    var closingText: String,
    var menu: List<HelpRegionItems>,
    var telegramLink: String,
    var vkLink: String
)
