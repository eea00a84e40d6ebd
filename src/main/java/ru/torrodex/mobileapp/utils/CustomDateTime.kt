package ru.torrodex.mobileapp.utils

import com.squareup.moshi.JsonQualifier

/**
 * Marks a Date read and written by CustomDateAdapter (the server's "dd.MM.yyyy'T'HH:mm:ss" text)
 * rather than by the RFC 3339 adapter that the app's Moshi uses for other dates.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class CustomDateTime
