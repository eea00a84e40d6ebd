/*
 * Moshi adapter converting DisplayFilterParam to and from a JSON object with six keys. "code" and
 * "values" are required and non-null, and a missing or null value for either throws a Moshi
 * exception. The four optional keys clear bits in a mask as they are read. When all four were
 * present, fromJson calls the primary constructor. Otherwise it builds an argument array and
 * invokes a cached reflective default-argument constructor, so absent optionals take their
 * declared defaults.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DisplayFilterParamJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayFilterParam>() {

    /**
     * The position of each name is the index selectName returns in fromJson, so reordering this
     * list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "values", "title", "type", "propertyId", "urlSort")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val listOfDisplayFilterValueAdapter: JsonAdapter<List<DisplayFilterValue>> = moshi.adapter(Types.newParameterizedType(List::class.java, DisplayFilterValue::class.java), emptySet(), "propertyValues")
    /**
     * This single adapter serves both "title" and "propertyId", since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableTypeAdapter: JsonAdapter<DisplayFilterParam.Type?> = moshi.adapter(DisplayFilterParam.Type::class.java, emptySet(), "type")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "urlSort")

    @Volatile
    private var constructorRef: Constructor<DisplayFilterParam>? = null

    override fun fromJson(reader: JsonReader): DisplayFilterParam {
        var constructor: Constructor<DisplayFilterParam>?
        reader.beginObject()
        var str: String? = null
        var list: List<DisplayFilterValue>? = null
        var str2: String? = null
        var type: DisplayFilterParam.Type? = null
        var str3: String? = null
        var num: Int? = null
        // Each bit marks an optional property left to its default value; cleared when the property is read
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null "code" fails immediately via unexpectedNull, before the end
                // of the object is reached.
                0 -> {
                    str = stringAdapter.fromJson(reader)
                    if (str == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    list = listOfDisplayFilterValueAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull("propertyValues", "values", reader)
                    }
                }
                // Optional properties clear bits 2 to 5, matching their parameter positions.
                // Required ones have no default, so bits 0 and 1 are never cleared.
                2 -> {
                    str2 = nullableStringAdapter.fromJson(reader)
                    i = i and 4.inv()
                }
                3 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
                4 -> {
                    str3 = nullableStringAdapter.fromJson(reader)
                    i = i and 16.inv()
                }
                5 -> {
                    num = nullableIntAdapter.fromJson(reader)
                    i = i and 32.inv()
                }
            }
        }
        reader.endObject()
        // -61 is -1 with 4, 8, 16 and 32 cleared, so all four optional keys were read. Required
        // fields are still checked separately, because they do not affect the mask.
        if (i == -61) {
            if (str == null) {
                throw Util.missingProperty("code", "code", reader)
            } else if (list != null) {
                return DisplayFilterParam(str, list, str2, type, str3, num)
            } else {
                throw Util.missingProperty("propertyValues", "values", reader)
            }
        } else {
            // The lookup happens before the required-field checks, so a first read missing "code"
            // still performs and caches the reflection.
            val localConstructor: Constructor<DisplayFilterParam>? = constructorRef
            if (localConstructor != null) {
                constructor = localConstructor
            } else {
                constructor = DisplayFilterParam::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        DisplayFilterParam.Type::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
            }
            // Eight slots: six property values, then the mask at index 6 and the null marker at
            // index 7. For example, a JSON object with only "code" and "values" leaves the mask at
            // -1, so all four optionals take their defaults.
            val args = arrayOfNulls<Any>(8)
            if (str == null) {
                throw Util.missingProperty("code", "code", reader)
            }
            args[0] = str
            if (list != null) {
                args[1] = list
                args[2] = str2
                args[3] = type
                args[4] = str3
                args[5] = num
                args[6] = i
                args[7] = null
                // The spread operator passes the array as the constructor's individual arguments.
                val instance = constructor!!.newInstance(*args)
                return instance
            }
            throw Util.missingProperty("propertyValues", "values", reader)
        }
    }

    override fun toJson(writer: JsonWriter, param: DisplayFilterParam?) {
        if (param == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always named in the output in a fixed order; the write of null optionals is
        // left to the writer's null handling.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, param.code)
        writer.name("values")
        listOfDisplayFilterValueAdapter.toJson(writer, param.propertyValues)
        writer.name("title")
        nullableStringAdapter.toJson(writer, param.title)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, param.type)
        writer.name("propertyId")
        nullableStringAdapter.toJson(writer, param.propertyId)
        writer.name("urlSort")
        nullableIntAdapter.toJson(writer, param.urlSort)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DisplayFilterParam)"
    }
}
