package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an issue during the pickups information fetch.
 */
class PickupsException(message: String?, cause: Throwable?) : BusinessException(message, cause)
