/*
 * Holds one help page's title and its body text as strings.
 */
package ru.torrodex.mobileapp.domain.models.content

data class HelpSectionPage(
    val title: String,
    val text: String
)
