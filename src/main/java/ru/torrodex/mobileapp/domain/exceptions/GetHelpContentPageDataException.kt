package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an issue when trying to read help content page.
 */
class GetHelpContentPageDataException : BusinessException {

    /**
     * Creates an empty [GetHelpContentPageDataException].
     */
    constructor() : super()

    /**
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
