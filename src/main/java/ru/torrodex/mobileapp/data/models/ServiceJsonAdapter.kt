/*
 * Converts Service to and from a JSON object with the keys "name" and "code", using one nullable
 * String adapter for both values. fromJson tracks the keys that arrive in a bit mask. When both
 * are present it calls the constructor directly. Otherwise it calls the defaults-aware constructor
 * by reflection, caching that Constructor in constructorRef after the first lookup.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ServiceJsonAdapter(moshi: Moshi) : JsonAdapter<Service>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")
    @Volatile
    private var constructorRef: Constructor<Service>? = null

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter").append("(").append("Service").append(")") }

    override fun fromJson(reader: JsonReader): Service {
        var name: String? = null
        var code: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, whose name
            // and value are then skipped.
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. For example, {"code":"x"} clears only bit 1,
        // so the mask passed to newInstance leaves name to its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return Service(
                name = name,
                code = code
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Service::class.java.getDeclaredConstructor(
                  String::class.java,
                  String::class.java,
                  Int::class.javaPrimitiveType,
                  Util
                    .DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(name, code, mask0, null)
        }
    }

    /**
     * Writes both keys in a fixed order, passing null properties to the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Service?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
