package ru.torrodex.mobileapp.domain.exceptions

/** Indicates an error that occurs while voting for a review. */
class ReviewVoteException protected constructor() : ReviewException(null, null)
