package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs when trying to change the user's data.
 */
class ChangeSettingsProfileException : BusinessException {
    /**
     * Creates an empty [ChangeSettingsProfileException].
     */
    constructor() : super()

    /**
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
