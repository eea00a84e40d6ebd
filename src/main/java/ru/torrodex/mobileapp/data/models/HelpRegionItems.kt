/*
 * Pairs a help page code with its page name; either may be null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json

data class HelpRegionItems(
    @Json(name = "pageCode") val pageCode: String?,
    @Json(name = "pageName") val pageName: String?
)
