package ru.torrodex.mobileapp.domain.exceptions

/** Indicates an error that occurs while posting a review. */
class ReviewPostingException protected constructor() : ReviewException(null, null)
