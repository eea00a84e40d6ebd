package ru.torrodex.mobileapp.data.retrofit

/**
 * Signals that there is no connectivity.
 */
class NoConnectivityException : Exception()
