package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs during the main menu content fetch.
 */
class MainMenuException : BusinessException {

    /**
     * Creates an empty [MainMenuException].
     */
    constructor() : super()

    /**
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
