/*
 * Maps StoreServiceItem to and from a JSON object with keys id, name, article, description and
 * price. fromJson scans the keys, stores each value in a local variable and clears a mask bit per
 * key. If all keys were read, it calls the constructor directly. Otherwise it calls a reflected
 * default-argument constructor, passing the mask so that missing keys get their null defaults.
 * toJson always emits all five names in the same order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreServiceItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreServiceItem>() {

    /**
     * selectName returns a position in this list, which fromJson uses to choose among branches 0
     * to 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "article", "description", "price")

    /**
     * All four string fields share this single adapter, and "id" is only the field name that Moshi
     * reports in errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullablePriceAdapter: JsonAdapter<Price?> =
        moshi.adapter(Price::class.java, emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<StoreServiceItem>? = null

    override fun fromJson(reader: JsonReader): StoreServiceItem {
        reader.beginObject()
        // Bits 1, 2, 4, 8 and 16 stand for id, name, article, description and price, and each is
        // cleared when its key is read.
        var mask = -1

        var id: String? = null
        var name: String? = null
        var article: String? = null
        var description: String? = null
        var price: Price? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    article = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    price = nullablePriceAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // A name that is not listed is skipped along with its value, so extra server
                    // fields do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Five cleared bits give -32. If only price arrives, the mask is -17, and the four set
        // bits make the constructor fill id, name, article and description with null.
        return if (mask == -32) {
            StoreServiceItem(
                id = id,
                name = name,
                article = article,
                description = description,
                price = price
            )
        } else {
            val constructor = constructorRef ?: StoreServiceItem::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Price::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }

            constructor.newInstance(
                id,
                name,
                article,
                description,
                price,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, item: StoreServiceItem?) {
        // A null item is rejected here. Nullable values need the adapter wrapped by nullSafe.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        nullableStringAdapter.toJson(writer, item.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, item.name)

        writer.name("article")
        nullableStringAdapter.toJson(writer, item.article)

        writer.name("description")
        nullableStringAdapter.toJson(writer, item.description)

        writer.name("price")
        nullablePriceAdapter.toJson(writer, item.price)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreServiceItem)"
}
