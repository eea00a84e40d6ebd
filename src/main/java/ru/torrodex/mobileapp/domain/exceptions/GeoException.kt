package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an issue during the user's location determination.
 */
class GeoException : BusinessException {

    /**
     * Creates an empty [GeoException].
     */
    constructor() : super()

    /**
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
