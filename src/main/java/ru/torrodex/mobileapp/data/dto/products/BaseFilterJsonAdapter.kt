/*
 * Reads and writes BaseFilter as a JSON object with Moshi. fromJson matches each key against the
 * options table and decodes it with a field adapter taken from the Moshi instance. It clears a bit
 * in mask0 for each defaultable key it sees, and the final mask picks either the plain constructor
 * or a cached reflective one that fills absent fields with defaults. toJson writes all seven keys
 * in a fixed order through the same adapters.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.models.DisplayFilterRangeGroupParam
import ru.torrodex.mobileapp.data.models.DisplayFilterValue

class BaseFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseFilter>() {

    /**
     * The key order fixes the indices selectName returns, 0 for name through 6 for max, which
     * match the when branches below; any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "code", "type", "value", "values", "min", "max")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableTypeAdapter: JsonAdapter<DisplayFilterParam.Type?> =
        moshi.adapter(
            DisplayFilterParam.Type::class.java,
            emptySet(), "type"
        )

    private val nullableDisplayFilterValueAdapter: JsonAdapter<DisplayFilterValue?> =
        moshi.adapter(
            DisplayFilterValue::class.java,
            emptySet(), "value"
        )

    private val nullableListOfDisplayFilterValueAdapter: JsonAdapter<List<DisplayFilterValue>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DisplayFilterValue::class.java),
            emptySet(), "values"
        )

    /**
     * Reused for both min and max, which share this type.
     */
    private val nullableDisplayFilterRangeGroupParamAdapter: JsonAdapter<DisplayFilterRangeGroupParam?> =
        moshi.adapter(
            DisplayFilterRangeGroupParam::class.java,
            emptySet(), "min"
        )

    @Volatile
    private var constructorRef: Constructor<BaseFilter>? = null

    override fun fromJson(reader: JsonReader): BaseFilter? {
        var name: String? = null
        var code: String? = null
        var type: DisplayFilterParam.Type? = null
        var value: DisplayFilterValue? = null
        var values: List<DisplayFilterValue>? = null
        var min: DisplayFilterRangeGroupParam? = null
        var max: DisplayFilterRangeGroupParam? = null
        // Starts with every bit set. Bits 4, 8, 16, 32 and 64 stand for type, value, values, min
        // and max, and each is cleared when its key appears, even with a JSON null; name and code
        // have no bits because they have no defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for name or code throws at once, while a missing key is only
                    // caught after the loop.
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }
                2 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    value = nullableDisplayFilterValueAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    values = nullableListOfDisplayFilterValueAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    min = nullableDisplayFilterRangeGroupParamAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    max = nullableDisplayFilterRangeGroupParamAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys are skipped together with their values, so they are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing 4+8+16+32+64 = 124 from -1 gives -125, so this holds only when all five
        // defaultable keys were present and the values read can be passed as given.
        if (mask0 == -125) {
            return BaseFilter(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                code = code ?: throw Util.missingProperty("code", "code", reader),
                type = type,
                value = value,
                values = values,
                min = min,
                max = max
            )
        } else {
            // Otherwise Kotlin's default-argument constructor, taking an int mask and a marker, is
            // looked up once and cached; concurrent first calls may each look it up before one of
            // them stores it.
            val localConstructor = constructorRef ?:
            BaseFilter::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                DisplayFilterParam.Type::class.java,
                DisplayFilterValue::class.java,
                List::class.java,
                DisplayFilterRangeGroupParam::class.java,
                DisplayFilterRangeGroupParam::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // Each field whose bit is still set in mask0 takes its default, null for all five,
            // instead of the passed value; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                code ?: throw Util.missingProperty("code", "code", reader),
                type,
                value,
                values,
                min,
                max,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its key; nulls go through the nullable adapters, so whether they
     * appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BaseFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            writer.beginObject()
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            writer.name("code")
            stringAdapter.toJson(writer, value_.code)
            writer.name("type")
            nullableTypeAdapter.toJson(writer, value_.type)
            writer.name("value")
            nullableDisplayFilterValueAdapter.toJson(writer, value_.value)
            writer.name("values")
            nullableListOfDisplayFilterValueAdapter.toJson(writer, value_.values)
            writer.name("min")
            nullableDisplayFilterRangeGroupParamAdapter.toJson(writer, value_.min)
            writer.name("max")
            nullableDisplayFilterRangeGroupParamAdapter.toJson(writer, value_.max)
            writer.endObject()
        }

    override fun toString(): String = "GeneratedJsonAdapter(BaseFilter)"
}
