/*
 * Address suggestion with an optional name, value, guid and postal code, each null by default.
 */
package ru.torrodex.mobileapp.domain.models.addresses

data class SuggestionItem(val name: String? = null,
                          val value : String? = null,
                          val guid : String? = null,
                          val postalCode : String? = null
)
