/*
 * Reads and writes CatalogModeHomeData as a JSON object with five keys. fromJson matches each key
 * against options, reads its value with the string or list adapter, and clears that key's bit in
 * mask. If all five keys appeared, it calls the constructor directly. Otherwise it calls, through
 * reflection, a constructor that takes the mask, so absent keys get their declared defaults.
 * toJson writes all five keys in the same order that options lists them.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class CatalogModeHomeDataJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogModeHomeData>() {
    /**
     * selectName returns a key's position in this list: closingTitle is 0 and vkLink is 4. The
     * when branches and the mask bits follow this same order, so a reorder here must be matched
     * there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("closingTitle", "closingText", "menu", "telegramLink", "vkLink")

    /**
     * One adapter serves all four string keys: closingTitle, closingText, telegramLink and vkLink.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "closingTitle")

    /**
     * Built for the parameterized type List<HelpRegionItems>. A JSON null gives null here.
     */
    private val nullableListOfHelpRegionItemsAdapter: JsonAdapter<List<HelpRegionItems>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, HelpRegionItems::class.java), emptySet(), "menu")

    /**
     * Stays null until the first object that lacks a key, then holds the looked-up constructor for
     * later calls.
     */
    @Volatile
    private var constructorRef: Constructor<CatalogModeHomeData>? = null

    override fun fromJson(reader: JsonReader): CatalogModeHomeData? {
        reader.beginObject()
        // A set bit marks a constructor parameter that keeps its default value
        var mask: Int = -1
        var closingTitle: String? = null
        var closingText: String? = null
        var menu: List<HelpRegionItems>? = null
        var telegramLink: String? = null
        var vkLink: String? = null
        // A key may appear twice. It clears the same bit again, and the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than keeping its default.
                    closingTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    closingText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    menu = nullableListOfHelpRegionItemsAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    telegramLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    vkLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 has only the low five bits cleared, which means every key was read. Example:
        // {"menu":[],"vkLink":"x"} leaves mask at 0xFFFFFFEB (bits 2 and 4 cleared), so the
        // reflective path runs instead.
        if (mask == 0xFFFFFFE0.toInt()) {
            return CatalogModeHomeData(
                closingTitle = closingTitle,
                closingText = closingText,
                menu = menu,
                telegramLink = telegramLink,
                vkLink = vkLink
            )
        }
        val localConstructor: Constructor<CatalogModeHomeData>? = constructorRef
        // The lookup lists the five field types, then the int mask, then Util.DEFAULT_CONSTRUCTOR_MARKER, and must match the
        // arguments to newInstance. The result is cached in a volatile field, so two threads may
        // each look it up once.
        val localConstructorFinal: Constructor<CatalogModeHomeData> = localConstructor ?: CatalogModeHomeData::class.java.getDeclaredConstructor(String::class.java, String::class.java, MutableList::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask marks which parameters take defaults, and the trailing null fills the marker
        // parameter.
        return localConstructorFinal.newInstance(closingTitle, closingText, menu, telegramLink, vkLink, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CatalogModeHomeData?) {
        // A null object throws here instead of writing JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("closingTitle")
        nullableStringAdapter.toJson(writer, value_.closingTitle)
        writer.name("closingText")
        nullableStringAdapter.toJson(writer, value_.closingText)
        writer.name("menu")
        nullableListOfHelpRegionItemsAdapter.toJson(writer, value_.menu)
        writer.name("telegramLink")
        nullableStringAdapter.toJson(writer, value_.telegramLink)
        writer.name("vkLink")
        nullableStringAdapter.toJson(writer, value_.vkLink)
        writer.endObject()
    }

    /**
     * Returns a fixed label for this adapter.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CatalogModeHomeData)"
}
