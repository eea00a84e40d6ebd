package ru.torrodex.mobileapp.domain.exceptions

/** Indicates an error that occurs while checking whether a review can be posted. */
class CanPostReviewException protected constructor() : ReviewException(null, null)
