/*
 * Converts ReturnEreturnRequestProductList to and from JSON for Moshi. fromJson reads the two
 * known names, marks each one found in a bit mask and skips any other name. It constructs directly
 * when both names were present, and otherwise calls the cached Kotlin defaults constructor so the
 * missing one takes its default. toJson always writes both names, passing the list to an adapter
 * for ReturnEreturnRequestProductReturnInfo elements.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReturnEreturnRequestProductListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReturnEreturnRequestProductList>() {

    /**
     * Index 0 (productCode) and index 1 (productReturnInfo) match mask bits 0 and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productCode",
            "productReturnInfo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "productCode")

    /**
     * The parameterized List type makes Moshi decode each element with the
     * ReturnEreturnRequestProductReturnInfo adapter.
     */
    private val nullableListOfReturnEreturnRequestProductReturnInfoAdapter:
            JsonAdapter<List<ReturnEreturnRequestProductReturnInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                ReturnEreturnRequestProductReturnInfo::class.java), emptySet(), "productReturnInfo")

    @Volatile
    private var constructorRef: Constructor<ReturnEreturnRequestProductList>? = null

    override fun fromJson(reader: JsonReader): ReturnEreturnRequestProductList {
        // Each bit still set in mask0 marks a property absent from the JSON, left to its default value.
        var mask0 = -1
        reader.beginObject()
        var productCode: String? = null
        var productReturnInfo: List<ReturnEreturnRequestProductReturnInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    productCode = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; an explicit JSON null still counts as present.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    productReturnInfo = this.nullableListOfReturnEreturnRequestProductReturnInfoAdapter
                        .fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is 3.inv(), reached only when both names appeared. For example, {"productCode":"A"}
        // leaves mask0 = -2 with bit 1 set, so productReturnInfo takes its default through
        // reflection.
        return if (mask0 == -4) {
            ReturnEreturnRequestProductList(
                    productCode = productCode,
                    productReturnInfo = productReturnInfo
            )
        } else {
            var constructorRef: Constructor<ReturnEreturnRequestProductList>? = this.constructorRef
            if (constructorRef == null) {
                // The parameter types must match the synthetic defaults constructor exactly: the
                // two values, the int mask, then the marker type.
                constructorRef = ReturnEreturnRequestProductList::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            constructorRef!!.newInstance(productCode, productReturnInfo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReturnEreturnRequestProductList?): Unit {
        // This throws on null instead of emitting JSON null; nullSafe() wrapping covers null
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productCode")
        this.nullableStringAdapter.toJson(writer, value_.productCode)
        writer.name("productReturnInfo")
        this.nullableListOfReturnEreturnRequestProductReturnInfoAdapter.toJson(writer,
                value_.productReturnInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReturnEreturnRequestProductList)"
}
