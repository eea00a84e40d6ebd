package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs when getting checkout cart.
 */
class GetCheckoutCartException : BusinessException()
