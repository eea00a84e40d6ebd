/*
 * An immutable sport record with a string id, a name and an image value.
 */
package ru.torrodex.mobileapp.domain.models.catalog

data class Sport(
    val id: String,
    val name: String,
    val image: String
)
