package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an issue when observing the user's cart.
 */
class GetCartException : BusinessException {

    /**
     * Creates an empty [GetCartException].
     */
    constructor() : super()

    /**
     * @param cartId ID of a cart.
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(cartId: String, message: String?, cause: Throwable?) : super(message, cause)
}
