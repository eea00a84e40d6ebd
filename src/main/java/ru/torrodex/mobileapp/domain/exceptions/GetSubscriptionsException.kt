package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an issue when trying to fetch subscriptions.
 */
class GetSubscriptionsException : BusinessException {
    /**
     * Creates an empty [GetSubscriptionsException].
     */
    constructor() : super()

    /**
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
