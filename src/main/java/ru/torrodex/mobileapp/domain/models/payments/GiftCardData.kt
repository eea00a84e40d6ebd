/*
 * Holds a gift card whose identity rests only on its number.
 */
package ru.torrodex.mobileapp.domain.models.payments

data class GiftCardData(
    var id: String,
    var code: String,
    var number: String,
    var balance: String,
    @Transient var sumForCheckout: Int = 0,
    @Transient var pin: String = ""
) {
    /**
     * Equality, hashing and toString use number alone, so cards differing only in balance or pin
     * count as duplicates.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is GiftCardData) return false
        else return number == other.number
    }

    override fun hashCode(): Int = number.hashCode()

    override fun toString(): String = number
}
