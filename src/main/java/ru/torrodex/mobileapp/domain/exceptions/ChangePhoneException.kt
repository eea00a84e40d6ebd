package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs when trying to change the phone number.
 */
class ChangePhoneException : BusinessException {
    /**
     * Creates an empty [ChangePhoneException].
     */
    constructor() : super()

    /**
     * @param message the detail message that can be shown to a user.
     * @param cause the cause ([Throwable]) of an exception.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
