/*
 * Reads a Retrofit HttpException's error body into the server's Error model and logs failures
 * under the HttpError tag.
 */
package app.network

import android.util.Log
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import ru.torrodex.mobileapp.data.models.Error

private val errorAdapter = Moshi.Builder().build().adapter(Error::class.java)

/**
 * The server's error body `{applicationErrorCode, message, debug}`, or null when the response has
 * no body or the body is not of that shape.
 */
fun HttpException.toApiError(): Error? =
    try {
        response()?.errorBody()?.string()?.let { errorAdapter.fromJson(it) }
    } catch (e: Exception) {
        // Any read or parse failure becomes null instead of escaping.
        null
    }

/**
 * Logs the failed call's status and the server's error message, if it sent one.
 */
fun HttpException.handleHttpError() {
    // Falls back to the HTTP reason phrase, giving e.g. HTTP 404: Not Found when no error body
    // parses.
    Log.w("HttpError", "HTTP ${code()}: ${toApiError()?.message ?: message()}")
}
