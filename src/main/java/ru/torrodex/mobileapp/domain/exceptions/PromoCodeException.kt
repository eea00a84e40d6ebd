package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs while trying to apply promo-code.
 */
class PromoCodeException : Exception {
    /**
     * Creates an empty [PromoCodeException].
     */
    constructor(): super()

    /**
     * @param message the detail message that can be shown to a user.
     */
    constructor(message: String): super(message)
}
