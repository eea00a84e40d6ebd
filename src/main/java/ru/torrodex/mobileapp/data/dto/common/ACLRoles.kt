package ru.torrodex.mobileapp.data.dto.common

import app.util.check.p_2

/**
 * roles defaults to null, so an absent list stays distinct from an empty one.
 */
data class ACLRoles(
    @p_2(name = "roles")
    val roles: List<String>? = null
)
