package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs while fetching collection of products data.
 */
open class ProductCollectionException : BusinessException {

    /**
     * Creates an empty [ProductCollectionException].
     */
    constructor() : super()

    /**
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
