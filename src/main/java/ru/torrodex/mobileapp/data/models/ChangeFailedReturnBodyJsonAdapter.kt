/*
 * Converts ChangeFailedReturnBody to and from JSON with Moshi, using one nullable String adapter
 * for all four properties. fromJson clears one bit of a mask per recognized name. If all four were
 * seen, it uses the primary constructor; otherwise it uses the reflective defaults constructor,
 * cached after the first lookup. toJson writes the four names in options order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

public class ChangeFailedReturnBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeFailedReturnBody>() {
    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(")
            append("ChangeFailedReturnBody")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): ChangeFailedReturnBody {
        // Bits 0 to 3 follow the order of options and are cleared as each name is read.
        var _flag_0: Int = -1
        var _local_0: String? = null
        var _local_1: String? = null
        var _local_2: String? = null
        var _local_3: String? = null
        reader.beginObject()
        _reader@while (true) {
            if (!reader.hasNext()) {
                break@_reader
            }

            // Names outside options return -1; they are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is stored as null and still clears the bit, just as a
                    // string would.
                    _local_0 = nullableStringAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (1.inv())
                }

                1 -> {
                    _local_1 = nullableStringAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (2.inv())
                }

                2 -> {
                    _local_2 = nullableStringAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (4.inv())
                }

                3 -> {
                    _local_3 = nullableStringAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (8.inv())
                }

                else -> {
                }
            }
        }

        reader.endObject()
        // All four property bits cleared: every property was present, so no defaults are needed
        if (_flag_0 == -16) {
            return ChangeFailedReturnBody(
                orderNumber = _local_0,
                returnId = _local_1,
                shipmentId = _local_2,
                status = _local_3
            )
        }

        // Resolved on first use as the constructor taking four Strings, the Int mask and the
        // marker, then reused from constructorRef.
        var _constructor_0: Constructor<ChangeFailedReturnBody>? = this.constructorRef
        if (_constructor_0 == null) {
            @Suppress("UNCHECKED_CAST")
            _constructor_0 = ChangeFailedReturnBody::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
            this.constructorRef = _constructor_0
        }

        // Example: JSON with only "status" gives _flag_0 = -1 & ~8 = -9, so bits 0 to 2 stay set
        // and orderNumber, returnId and shipmentId take their defaults; because those defaults are
        // null, the result matches passing null directly.
        return _constructor_0.newInstance(_local_0, _local_1, _local_2, _local_3, _flag_0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: ChangeFailedReturnBody?): Unit {
        if (value_ == null) {
            Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderNumber")
        nullableStringAdapter.toJson(writer, value_!!.orderNumber)
        writer.name("returnId")
        nullableStringAdapter.toJson(writer, value_!!.returnId)
        writer.name("shipmentId")
        nullableStringAdapter.toJson(writer, value_!!.shipmentId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_!!.status)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("orderNumber", "returnId", "shipmentId", "status")
    /**
     * One adapter serves all four properties because each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderNumber")

    @Volatile
    private var constructorRef: Constructor<ChangeFailedReturnBody>? = null
}
