/*
 * Translates ContentPageList to and from JSON. Its three string properties share one String
 * adapter, and its pages array uses a list adapter parameterised with StaticMenu. The read path
 * clears one mask bit per recognised key. If any key is missing, construction goes through
 * Kotlin's defaults constructor, looked up reflectively and cached. The write path always outputs
 * name, code, description and pages in that order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ContentPageListJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPageList>() {

    private val options = JsonReader.Options.of("name", "code", "description", "pages")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The element type is built with Types.newParameterizedType, so Moshi resolves a List adapter
     * that converts each array entry with the StaticMenu adapter.
     */
    private val nullableListOfStaticMenuAdapter = moshi.adapter<List<StaticMenu>?>(
            Types.newParameterizedType(List::class.java, StaticMenu::class.java), emptySet(), "pages")

    @Volatile
    private var constructorRef: Constructor<ContentPageList>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "ContentPageList" + ")"

    override fun fromJson(reader: JsonReader): ContentPageList {
        var name: String? = null
        var code: String? = null
        var description: String? = null
        var pages: List<StaticMenu>? = null
        // Bit 0 stands for name, 1 for code, 2 for description and 3 for pages. Only keys actually
        // seen clear their bits.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pages = nullableListOfStaticMenuAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all keys present the mask is 0xfffffff0. If pages is missing, bit 3 stays set and
        // the value is 0xfffffff8.
        return if (mask0 == 0xfffffff0.toInt()) {
            ContentPageList(
                name = name,
                code = code,
                description = description,
                pages = pages
            )
        } else {
            // The signature names the raw List class, because the JVM constructor's list parameter
            // carries no element type.
            val localConstructor: Constructor<ContentPageList> = this.constructorRef ?:
            ContentPageList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(name, code, description, pages, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentPageList?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write " + "nullable " + "values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("pages")
        // A null pages value is passed straight to the nullable list adapter; no empty list is
        // substituted.
        nullableListOfStaticMenuAdapter.toJson(writer, value_.pages)

        writer.endObject()
    }
}
