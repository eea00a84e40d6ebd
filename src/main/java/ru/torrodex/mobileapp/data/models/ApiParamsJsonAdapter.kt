/*
 * Reads and writes ApiParams as a JSON object with apiEndpointType and parameters keys. Both
 * properties are required, so fromJson throws when either key holds null or is missing. Only after
 * both checks does it call the constructor, and there is no reflective path because neither
 * property has a default. The enum and list values go through adapters taken from Moshi at
 * construction.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiParamsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiParams>() {

    /**
     * selectName returns 0 for apiEndpointType, 1 for parameters and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apiEndpointType", "parameters")
    private val apiEndpointTypeAdapter: JsonAdapter<ApiParams.ApiEndpointType?> =
        moshi.adapter(ApiParams.ApiEndpointType::class.java, emptySet(), "apiEndpointType")
    /**
     * Requested as a parameterized List<ApiParameter> type, so Moshi resolves the element adapter
     * for ApiParameter.
     */
    private val listOfApiParameterAdapter: JsonAdapter<List<ApiParameter>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, ApiParameter::class.java),
            emptySet(),
            "parameters"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiParams)"
    }

    override fun fromJson(reader: JsonReader): ApiParams {
        var apiEndpointType: ApiParams.ApiEndpointType? = null
        var parameters: List<ApiParameter>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once through unexpectedNull, before the rest of the
                // object is read.
                0 -> apiEndpointType = apiEndpointTypeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                        "apiEndpointType",
                        "apiEndpointType",
                        reader
                    )
                1 -> parameters = listOfApiParameterAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("parameters", "parameters", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null, which throws here after the
        // whole object has been read; apiEndpointType is checked first.
        val localApiEndpointType = apiEndpointType ?: throw Util.missingProperty("apiEndpointType", "apiEndpointType", reader)
        val localParameters = parameters ?: throw Util.missingProperty("parameters", "parameters", reader)
        return ApiParams(localApiEndpointType, localParameters)
    }

    override fun toJson(writer: JsonWriter, v: ApiParams?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always written, and since both properties are non-null, no null pair is
        // produced.
        writer.beginObject()
        writer.name("apiEndpointType")
        apiEndpointTypeAdapter.toJson(writer, v.apiEndpointType)
        writer.name("parameters")
        listOfApiParameterAdapter.toJson(writer, v.parameters)
        writer.endObject()
    }
}
