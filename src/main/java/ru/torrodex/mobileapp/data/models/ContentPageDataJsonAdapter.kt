/*
 * Reads and writes ContentPageData as a JSON object with four optional keys. Nested values go to
 * the adapters for ContentPageList and DetailContentPage that Moshi supplies. The reader loop
 * stores each recognised value in a local and clears a matching mask bit. After the object closes,
 * the mask decides whether the normal constructor can be called directly or the defaults
 * constructor must be found by reflection. The writer emits the keys in the same order the options
 * list uses.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ContentPageDataJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPageData>() {

    /**
     * Indices 0 to 3 returned by selectName refer to these names in this order, and the branches
     * in fromJson depend on that order.
     */
    private val options = JsonReader.Options.of("title", "pagesListData", "detailPageData", "showLeftMenu")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableContentPageListAdapter: JsonAdapter<ContentPageList?> =
        moshi.adapter(ContentPageList::class.java, emptySet(), "pagesListData")

    private val nullableDetailContentPageAdapter: JsonAdapter<DetailContentPage?> =
        moshi.adapter(DetailContentPage::class.java, emptySet(), "detailPageData")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showLeftMenu")

    /**
     * Stays null until a read with at least one missing key needs the defaults constructor; the
     * first such read stores it.
     */
    @Volatile
    private var constructorRef: Constructor<ContentPageData>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "ContentPageData" + ")"

    override fun fromJson(reader: JsonReader): ContentPageData {
        var title: String? = null
        var pagesListData: ContentPageList? = null
        var detailPageData: DetailContentPage? = null
        var showLeftMenu: Boolean? = null
        // Mask bits start set and are cleared per key: title clears bit 0, pagesListData bit 1,
        // detailPageData bit 2 and showLeftMenu bit 3. Duplicates just overwrite the local.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pagesListData = nullableContentPageListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    detailPageData = nullableDetailContentPageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    showLeftMenu = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Keys outside the options list give -1; both name and value are skipped, so
                    // unknown fields never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching 0xfffffff0 means all four keys were read. For example, a body with only
        // showLeftMenu leaves the mask at 0xfffffff7, so three properties must take their
        // defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            ContentPageData(
                title = title,
                pagesListData = pagesListData,
                detailPageData = detailPageData,
                showLeftMenu = showLeftMenu
            )
        } else {
            // The defaults constructor takes the four values, then the mask, then a marker
            // argument passed as null. Each still-set bit tells it to ignore the passed value and
            // use the property's default.
            val localConstructor: Constructor<ContentPageData> = this.constructorRef ?:
                ContentPageData::class.java.getDeclaredConstructor(String::class.java,
                    ContentPageList::class.java, DetailContentPage::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(title, pagesListData, detailPageData, showLeftMenu, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentPageData?) {
        // Callers that may hold null must wrap this adapter with nullSafe(); a raw null is
        // rejected here.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " + "nullable " + "values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("pagesListData")
        nullableContentPageListAdapter.toJson(writer, value_.pagesListData)

        writer.name("detailPageData")
        nullableDetailContentPageAdapter.toJson(writer, value_.detailPageData)

        writer.name("showLeftMenu")
        nullableBooleanAdapter.toJson(writer, value_.showLeftMenu)

        writer.endObject()
    }
}
