package ru.torrodex.mobileapp.data.dto.organizations

import app.util.check.p_2

/**
 * Holds only the nullable id, so it can be built with no arguments.
 */
data class OrganizationAllOf(

    @p_2(name = "id")
    val id: kotlin.String? = null

)
