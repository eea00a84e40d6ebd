package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an issue when adding product /services to the cart.
 */
class AddToCartException : BusinessException {

    /**
     * Creates an empty [AddToCartException].
     */
    constructor() : super()

    /**
     * @param cartId ID of a cart.
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(cartId: String, message: String?, cause: Throwable?) : super(message, cause)
}
