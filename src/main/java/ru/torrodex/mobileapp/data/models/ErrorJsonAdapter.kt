/*
 * Converts Error objects to and from JSON with Moshi, reading keys in any order and skipping
 * unknown ones. fromJson collects each field into a local and records in a bit mask whether debug,
 * the only defaulted parameter, was present. If debug was present it calls the plain constructor;
 * otherwise it uses Kotlin's default-argument constructor, found by reflection and cached in
 * constructorRef. toJson writes the three keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {

    /**
     * Key order fixes the indexes selectName returns (0 code, 1 message, 2 debug), so it must stay
     * in step with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "applicationErrorCode", "message", "debug"
    )

    /**
     * Serves both required fields; any null it returns is turned into unexpectedNull, so an
     * explicit JSON null fails differently from a missing key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "applicationErrorCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "debug")

    /**
     * Caches the reflective constructor; volatile makes it visible across threads, and without a
     * lock two threads may both do the lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<Error>? = null

    override fun fromJson(reader: JsonReader): Error {
        reader.beginObject()
        // A cleared bit marks a defaulted parameter that was read from the JSON.
        var mask0 = -1
        var applicationErrorCode: String? = null
        var message: String? = null
        var debug: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> applicationErrorCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("applicationErrorCode", "applicationErrorCode", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> {
                    debug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals ~4 only when debug was read. For example,
        // {"applicationErrorCode":"E1","message":"m"} leaves mask0 at -1 and falls through to the
        // reflective path.
        if (mask0 == 4.inv()) {
            return Error(
                applicationErrorCode = applicationErrorCode
                    ?: throw Util.missingProperty("applicationErrorCode", "applicationErrorCode", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                debug = debug
            )
        }
        val localConstructor: Constructor<Error> = this.constructorRef
            ?: Error::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits in mask0 tell the default-argument constructor which parameters take their
        // defaults, so an absent debug becomes null; a missing code or message fails with
        // missingProperty first.
        return localConstructor.newInstance(
            applicationErrorCode
                ?: throw Util.missingProperty("applicationErrorCode", "applicationErrorCode", reader),
            message ?: throw Util.missingProperty("message", "message", reader),
            debug,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Error?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applicationErrorCode")
        stringAdapter.toJson(writer, value.applicationErrorCode)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("debug")
        nullableStringAdapter.toJson(writer, value.debug)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${Error::class.java.simpleName})"

}
