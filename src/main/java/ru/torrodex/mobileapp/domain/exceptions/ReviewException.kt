package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs while fetching Reviews data.
 */
open class ReviewException(message: String?, cause: Throwable?) : BusinessException(message, cause)
