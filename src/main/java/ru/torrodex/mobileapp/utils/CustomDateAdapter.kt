/*
 * Parses and formats with a fresh formatter for each call, using Locale.ROOT and no time zone, so
 * the text is read and written in the device's default zone.
 */
package ru.torrodex.mobileapp.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Moshi adapter for dates marked @CustomDateTime, in the server's "dd.MM.yyyy'T'HH:mm:ss" form
 * (the same form the delivery dates are read in). A null or empty value reads as null.
 */
class CustomDateAdapter {

    /**
     * Text that does not match the pattern makes parse throw ParseException rather than return
     * null.
     */
    @FromJson
    @CustomDateTime
    fun fromJson(value: String?): Date? =
        if (value.isNullOrEmpty()) null else format().parse(value)

    @ToJson
    fun toJson(@CustomDateTime value: Date?): String? = value?.let { format().format(it) }

    // SimpleDateFormat is not thread-safe, so each call takes its own.
    private fun format() = SimpleDateFormat(PATTERN, Locale.ROOT)

    private companion object {
        const val PATTERN = "dd.MM.yyyy'T'HH:mm:ss"
    }
}
