/*
 * Holds loyalty program content: lists of info entries and banners plus three text fields, with
 * nested classes describing each list item.
 */
package ru.torrodex.mobileapp.domain.models.loyalty

data class LoyaltyContent (
    var loyaltyBanners: List<LoyaltyBanners>,
    var loyaltyInfo: List<LoyaltyInfo>,
    var loyaltyLogo: String,
    var loyaltyMain: String,
    val loyaltySecondary: String
){
    data class LoyaltyInfo (
        var text: String,
        var title: String
    )
    data class LoyaltyBanners(
        var icon: String,
        var notice: String,
        var text: String,
        var title: String
    )
}
