package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an issue when trying to fetch the loyalty program information.
 */
class GetLoyaltyException : BusinessException()
