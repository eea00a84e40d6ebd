/*
 * Holds a notification's title and text, both empty by default.
 */
package ru.torrodex.mobileapp.domain.models.catalog

data class Notification(
    var title: String = "",
    var text: String = "",
)
