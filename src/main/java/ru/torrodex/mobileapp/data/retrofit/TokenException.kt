package ru.torrodex.mobileapp.data.retrofit

/**
 * Indicates an authentication token issue.
 */
class TokenException : Exception()
