/*
 * Converts OnlinePaymentDataResponseItem to and from JSON for Moshi. Four string fields go through
 * one shared string adapter. The nested formData object is handed to the adapter Moshi supplies
 * for OnlinePaymentDataFormData, both when reading and when writing. Reading tracks which keys
 * appeared in a bit mask. That mask chooses between the plain constructor and the cached
 * default-argument constructor.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OnlinePaymentDataResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<OnlinePaymentDataResponseItem>() {
    /**
     * Key order sets the indices selectName returns and must match the when branches and their
     * bits.
     */
    private val options = JsonReader.Options.of("url", "method", "contentType", "formData", "errorMessage")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "url")
    /**
     * Resolved once from moshi and reused, so every nested form is parsed and written by the same
     * adapter, including its own handling of missing keys.
     */
    private val nullableOnlinePaymentDataFormDataAdapter = moshi.adapter<OnlinePaymentDataFormData?>(OnlinePaymentDataFormData::class.java, emptySet(), "formData")

    /**
     * Cached the first time a key is missing; volatile so threads see it, with a race at worst
     * causing a duplicate lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OnlinePaymentDataResponseItem>? = null

    override fun fromJson(reader: JsonReader): OnlinePaymentDataResponseItem {
        var url: String? = null
        var method: String? = null
        var contentType: String? = null
        var formData: OnlinePaymentDataFormData? = null
        var errorMessage: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Explicit nulls count as present, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // The whole nested object is read here, so its own missing keys are settled
                    // inside that adapter before this one continues.
                    formData = nullableOnlinePaymentDataFormDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Any unrecognised key is skipped with its value, keeping the reader on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Five keys use bits 0x1 to 0x10, so 0xFFFFFFE0 means all five were present and the direct
        // constructor applies.
        return if (mask0 == 0xFFFFFFE0.toInt()) {
            OnlinePaymentDataResponseItem(
                url = url,
                method = method,
                contentType = contentType,
                formData = formData,
                errorMessage = errorMessage,
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor = constructorRef
                ?: OnlinePaymentDataResponseItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    OnlinePaymentDataFormData::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                    .also { constructorRef = it }
            // Set bits name the absent parameters, which the synthetic constructor fills with
            // their defaults. For example, JSON with only errorMessage yields 0xFFFFFFEF, so url,
            // method, contentType and formData default to null. The trailing null occupies the
            // marker parameter.
            localConstructor.newInstance(
                url,
                method,
                contentType,
                formData,
                errorMessage,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws rather than producing JSON null. Otherwise all five keys are written in
     * options order, with formData delegated to the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value_: OnlinePaymentDataResponseItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("method")
        nullableStringAdapter.toJson(writer, value_.method)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("formData")
        nullableOnlinePaymentDataFormDataAdapter.toJson(writer, value_.formData)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OnlinePaymentDataResponseItem)"
}
