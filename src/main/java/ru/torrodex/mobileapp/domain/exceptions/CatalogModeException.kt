package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs while trying to read catalog mode.
 */
class CatalogModeException(message: String?, cause: Throwable?) : BusinessException(message, cause)
