/*
 * Parses and writes PickupsInfo, whose items and meta keys are both required. Items go through a
 * Moshi list adapter of PickupInfo, and meta goes through the PickupsInfoMeta adapter. No
 * parameter has a default, so the result is always built with a direct constructor call, with no
 * mask or reflection.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PickupsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PickupsInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")
    private val listOfPickupInfoAdapter: JsonAdapter<List<PickupInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PickupInfo::class.java),
            emptySet(), "items")
    private val pickupsInfoMetaAdapter: JsonAdapter<PickupsInfoMeta> =
        moshi.adapter(PickupsInfoMeta::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): PickupsInfo {
        var items: List<PickupInfo>? = null
        var meta: PickupsInfoMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for items throws at once through unexpectedNull and is never stored;
                // meta below is handled the same way.
                0 -> items =
                    listOfPickupInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
                1 -> meta =
                    pickupsInfoMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta",
                        "meta", reader)
            }
        }
        reader.endObject()
        // Missing keys are detected only after the whole object has been read, and each absent key
        // throws through missingProperty. An empty object {} fails on items first.
        return PickupsInfo(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PickupsInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        // Nested PickupInfo entries are written by their own adapter, including that adapter's
        // handling of null fields.
        listOfPickupInfoAdapter.toJson(writer, value.items)
        writer.name("meta")
        pickupsInfoMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PickupsInfo").append(')')
    }
}
