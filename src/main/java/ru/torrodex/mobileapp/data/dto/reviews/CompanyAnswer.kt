/*
 * Holds a company's reply to a review and its author's name.
 */
package ru.torrodex.mobileapp.data.dto.reviews

data class CompanyAnswer(
        val firstName: String?,
        val lastName: String?,
        val body: String?
) {
    fun getFullName(): String {
        // A null name part renders as the literal text "null" in this template.
        return "$firstName $lastName"
    }
}
