/*
 * Mutable badge holder with code, title, color and icon strings, all empty by default.
 */
package ru.torrodex.mobileapp.domain.models

data class Badge(
    var code: String = "",
    var title: String = "",
    var color: String = "",
    var icon: String = ""
)
