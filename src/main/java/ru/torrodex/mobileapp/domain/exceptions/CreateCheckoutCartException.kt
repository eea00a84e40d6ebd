package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs while creating a checkout cart.
 */
class CreateCheckoutCartException : BusinessException {

    /**
     * Creates an empty [CreateCheckoutCartException].
     */
    constructor() : super()

    /**
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
