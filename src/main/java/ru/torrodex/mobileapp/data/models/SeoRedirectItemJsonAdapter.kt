/*
 * Reads and writes SeoRedirectItem as a JSON object with the keys "url" and "status" through
 * Moshi. fromJson matches each key against the options table and reads its value with a nullable
 * delegate adapter. It records which keys appeared by clearing bits in a mask, and the mask then
 * picks either the plain constructor or the Kotlin defaults constructor. That second constructor
 * is looked up by reflection once and cached in constructorRef.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class SeoRedirectItemJsonAdapter(moshi: Moshi) : JsonAdapter<SeoRedirectItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(), "status")
    @Volatile
    private var constructorRef: Constructor<SeoRedirectItem>? = null

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter").append("(").append("SeoRedirectItem").append(")") }

    override fun fromJson(reader: JsonReader): SeoRedirectItem {
        var url: String? = null
        var status: Float? = null
        // Starts with every bit set: reading url clears bit 0 and reading status clears bit 1, so
        // a repeated key only overwrites the value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    status = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits are cleared only when both keys were present. For example, {"url":"a"} leaves
        // 0xfffffffe, so the else branch runs and the still-set bit 1 makes status take its
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            return SeoRedirectItem(
                url = url,
                status = status
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: SeoRedirectItem::class.java.getDeclaredConstructor(
                  String::class.java,
                  Float::class.javaObjectType,
                  Int::class.javaPrimitiveType,
                  Util
                    .DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(url, status, mask0, null)
        }
    }

    /**
     * A null value throws here, so the adapter must be wrapped with nullSafe() to accept one.
     */
    override fun toJson(writer: JsonWriter, value_: SeoRedirectItem?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("status")
        nullableFloatAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
