/*
 * A string that is not a valid UUID makes fromString throw IllegalArgumentException, which fails
 * the whole parse.
 */
package ru.torrodex.mobileapp.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

/** Moshi adapter that reads and writes a UUID as its text form. */
class UUIDAdapter {

    @FromJson
    fun fromJson(value: String): UUID = UUID.fromString(value)

    @ToJson
    fun toJson(value: UUID): String = value.toString()
}
