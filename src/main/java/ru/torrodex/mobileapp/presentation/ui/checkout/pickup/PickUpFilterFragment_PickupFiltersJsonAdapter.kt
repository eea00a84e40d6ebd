/*
 * Converts PickupFilters to and from a JSON object with the keys typeFilters and servicesFilters,
 * each a string array handled by one shared Set<String> adapter obtained from Moshi. Reading
 * matches names by index, skips unknown keys, rejects explicit nulls and fails if either key is
 * absent when the object ends. Writing always emits both keys in a fixed order and rejects a null
 * value.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.pickup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpFilterFragment.PickupFilters

class PickUpFilterFragment_PickupFiltersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PickUpFilterFragment.PickupFilters>() {
    /**
     * selectName returns 0 for typeFilters and 1 for servicesFilters, matching the branches in
     * fromJson, so reordering these names would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("typeFilters",
            "servicesFilters")

    /**
     * One adapter serves both fields because both are Set<String>. It is requested with no
     * annotations and the property name typeFilters.
     */
    private val stringSetAdapter: JsonAdapter<Set<String>> = moshi.adapter(Types.newParameterizedType(Set::class.java,
            String::class.java), emptySet(), "typeFilters")

    override fun fromJson(reader: JsonReader): PickupFilters {
      // Null means the key has not been seen yet. If a key appears twice, the later value replaces
      // the earlier one.
      var typeFilters: Set<String>? = null
      var servicesFilters: Set<String>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // For {"typeFilters":["x"],"extra":1,"servicesFilters":[]} this yields 0, then -1 so extra
        // is skipped, then 1.
        when (reader.selectName(options)) {
          0 -> typeFilters =
              stringSetAdapter.fromJson(reader) ?: throw unexpectedNull("typeFilters",
                  "typeFilters", reader)
          1 -> servicesFilters =
              stringSetAdapter.fromJson(reader) ?: throw unexpectedNull("servicesFilters",
                  "servicesFilters", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Missing keys are reported only after the whole object has been read.
      return PickupFilters(
          typeFilters = typeFilters ?: throw missingProperty("typeFilters", "typeFilters", reader),
          servicesFilters = servicesFilters ?: throw
              missingProperty("servicesFilters", "servicesFilters", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value_: PickupFilters?) {
      if (value_ == null) {
        // Null is rejected here, so callers that need to write null must use nullSafe().
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("typeFilters")
      stringSetAdapter.toJson(writer, value_.typeFilters)
      writer.name("servicesFilters")
      stringSetAdapter.toJson(writer, value_.servicesFilters)
      writer.endObject()
    }

    /**
     * 53 is only the initial capacity of the builder for this description string.
     */
    override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PickUpFilterFragment.PickupFilters")
          .append(')')
    }
  }
