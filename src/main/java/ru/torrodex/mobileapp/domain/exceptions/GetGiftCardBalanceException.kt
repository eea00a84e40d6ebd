package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs while trying to fetch gift cards balance.
 *
 * @param card number of the gift card.
 * @param pin PIN of the gift card.
 */
class GetGiftCardBalanceException(card: String, pin: String, message: String, cause: Throwable?) : BusinessException(message, cause)
