package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an issue when changing the quantity of a cart item.
 */
class ChangeCartItemQuantityException : BusinessException {

    /**
     * Creates an empty [ChangeCartItemQuantityException].
     */
    constructor() : super()

    /**
     * @param cartId ID of a cart.
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(cartId: String, message: String?, cause: Throwable?) : super(message, cause)
}
