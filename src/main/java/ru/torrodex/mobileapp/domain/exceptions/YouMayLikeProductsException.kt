package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs while fetching "You may like" products data.
 */
open class YouMayLikeProductsException : ProductCollectionException {

    /**
     * Creates an empty [YouMayLikeProductsException].
     */
    constructor() : super()

    /**
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(details: String?, message: String?, cause: Throwable?) : super(message, cause)
}
