package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an issue when deleting product /services from the cart.
 */
class DeleteFromCartException : BusinessException {

    /**
     * Creates an empty [DeleteFromCartException].
     */
    constructor() : super()

    /**
     * @param cartId ID of a cart.
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(cartId: String, message: String?, cause: Throwable?) : super(message, cause)
}
