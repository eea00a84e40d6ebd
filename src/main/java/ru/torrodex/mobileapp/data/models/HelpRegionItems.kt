package ru.torrodex.mobileapp.data.models

import app.util.check.Json

data class HelpRegionItems(
    @Json(name = "pageCode") val pageCode: String?,
    @Json(name = "pageName") val pageName: String?
)
