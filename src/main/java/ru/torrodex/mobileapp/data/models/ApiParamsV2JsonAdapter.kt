/*
 * Converts ApiParamsV2 to and from JSON objects with Moshi, using an enum adapter and a list
 * adapter that are obtained once from the Moshi instance in the constructor. fromJson walks the
 * object's keys, matches each against the options table by position, and keeps values in locals
 * until the object closes. Only then is ApiParamsV2 built. Both properties are required: an
 * explicit null or an absent key throws instead of yielding a partial object. toJson writes the
 * two keys in a fixed order and refuses a null root value.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiParamsV2JsonAdapter(moshi: Moshi) : JsonAdapter<ApiParamsV2>() {

    /**
     * The position of each name here is the index selectName returns, so branch 0 means
     * apiEndpointType and branch 1 means parameters; reordering this list without reordering the
     * when branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "apiEndpointType",
        "parameters",
    )

    private val apiEndpointTypeAdapter: JsonAdapter<ApiParamsV2.ApiEndpointType> =
        moshi.adapter(
            ApiParamsV2.ApiEndpointType::class.java,
            emptySet(),
            "apiEndpointType",
        )

    private val listOfApiParameterV2Adapter: JsonAdapter<List<ApiParameterV2>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ApiParameterV2::class.java),
            emptySet(),
            "parameters",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ApiParamsV2)"

    override fun fromJson(reader: JsonReader): ApiParamsV2 {
        var apiEndpointType: ApiParamsV2.ApiEndpointType? = null
        var parameters: List<ApiParameterV2>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A present key whose value decodes to null throws unexpectedNull here, which is
                // kept apart from a key that never appears, handled after the loop.
                0 ->
                    apiEndpointType =
                        this.apiEndpointTypeAdapter
                            .fromJson(reader) ?: throw Util.unexpectedNull(
                            "apiEndpointType",
                            "apiEndpointType",
                            reader,
                        )
                1 ->
                    parameters =
                        this.listOfApiParameterV2Adapter
                            .fromJson(reader) ?: throw Util.unexpectedNull(
                            "parameters",
                            "parameters",
                            reader,
                        )
                -1 -> {
                    // Keys not in options are dropped together with their whole value, so extra
                    // fields in the payload do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null at this point means its key never appeared, because a present null
        // already threw inside the loop.
        return ApiParamsV2(
            apiEndpointType =
                apiEndpointType ?: throw Util.missingProperty(
                    "apiEndpointType",
                    "apiEndpointType",
                    reader,
                ),
            parameters =
                parameters ?: throw Util.missingProperty(
                    "parameters",
                    "parameters",
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiParamsV2?) {
        // Null is rejected because this adapter always writes an object; a caller that needs a
        // JSON null must wrap it with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiEndpointType")
        this.apiEndpointTypeAdapter.toJson(
            writer,
            value.apiEndpointType,
        )
        writer.name("parameters")
        this.listOfApiParameterV2Adapter.toJson(
            writer,
            value.parameters,
        )
        writer.endObject()
    }
}
