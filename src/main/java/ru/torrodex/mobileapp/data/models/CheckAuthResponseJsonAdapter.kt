/*
 * Converts CheckAuthResponse to and from a JSON object whose single key, user, is an optional
 * boolean. fromJson tracks in a one-bit mask whether the key appeared. If it did, the constructor
 * is called directly. Otherwise the Kotlin defaults constructor is looked up once by reflection,
 * cached, and given the mask so user takes its default. toJson writes user even when it is null,
 * subject to the writer's null handling.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CheckAuthResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckAuthResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user")

    /**
     * javaObjectType asks for the boxed Boolean, so the adapter can return null for a JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<CheckAuthResponse>? = null

    public override fun fromJson(reader: JsonReader): CheckAuthResponse {
        var user: Boolean? = null
        reader.beginObject()
        // Bit 0 stands for user; it is cleared whenever the key appears, even with a null value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    user = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CheckAuthResponse(
                user = user
            )
        }
        // Reached only when user was absent, so mask0 is still -1 and the defaults constructor
        // sets user to null.
        val localConstructor: Constructor<CheckAuthResponse> = this.constructorRef ?:
                CheckAuthResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@CheckAuthResponseJsonAdapter.constructorRef = this}
        return localConstructor.newInstance(
            user,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CheckAuthResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        nullableBooleanAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CheckAuthResponse").append(')')
    }
}
