package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an issue when trying to fetch the loyalty program content info page.
 */
class GetLoyaltyContentException : BusinessException()
