package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an issue during accessories loading.
 */
open class AccessoriesException : ProductCollectionException {

    /**
     * Creates an empty [AccessoriesException].
     */
    constructor() : super()

    /**
     * @param offerId ID of a product, for which the exception was occurred for.
     * @param details details about the error.
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(offerId: String, details: String?, message: String?, cause: Throwable?) : super(message, cause)
}
