package ru.torrodex.mobileapp.data.models

import app.util.check.p_2
import app.util.check.r_2

/**
 * With the null default, input lacking items still builds a MainMenu.
 */
@r_2(generateAdapter = true)
data class MainMenu(
        @p_2(name = "items")
        val items: List<MainMenuItem>? = null
)
