/*
 * Converts InlineResponse2003Meta to and from a JSON object with the single key "count", reading
 * the value through a String adapter from the Moshi instance. fromJson ignores other keys and uses
 * the plain constructor when count is present, or otherwise a cached default-argument constructor.
 * toJson always writes count.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InlineResponse2003MetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<InlineResponse2003Meta>() {
    @Volatile
    private var constructorRef: Constructor<InlineResponse2003Meta>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("count")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "count"
    )

    override fun fromJson(reader: JsonReader): InlineResponse2003Meta {
        reader.beginObject()
        // Bit 0 stands for count. A present key turns -1 into -2, and an absent one leaves -1, so
        // the default for count applies.
        var mask = -1
        var count: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default was read, so the constructor is called directly
        if (mask == -2) {
            return InlineResponse2003Meta(
                count = count
            )
        }
        // Otherwise the synthetic constructor applies the defaults of the missing fields
        val localConstructor: Constructor<InlineResponse2003Meta> = this.constructorRef
            ?: InlineResponse2003Meta::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask -1, the null passed here is replaced by the declared default of count, which
        // is also null.
        return localConstructor.newInstance(count, mask, null)
    }

    override fun toJson(writer: JsonWriter,
            value_: InlineResponse2003Meta?) {
        if (value_ == null) {
            // A null object cannot be written here; a nullable property must use the nullSafe()
            // wrapper that the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableStringAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(" + "InlineResponse2003Meta" +
            ")"
}
