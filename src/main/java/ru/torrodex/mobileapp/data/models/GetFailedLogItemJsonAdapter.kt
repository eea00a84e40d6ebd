/*
 * Converts GetFailedLogItem to and from JSON with Moshi, sharing one nullable String adapter
 * across the six text fields and using a parameterized List adapter for the products. fromJson
 * walks the object's keys, matches them against a fixed name table and records in a bitmask which
 * of the seven properties were seen. When every property appeared it calls the primary
 * constructor; otherwise it calls Kotlin's synthetic defaults constructor through reflection,
 * passing the mask so unseen properties take their declared defaults. toJson writes the seven
 * names in a fixed order and rejects a null top-level value.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetFailedLogItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetFailedLogItem>() {

    /**
     * Reflective handle to the synthetic defaults constructor, looked up on the first partial
     * object and reused afterward; volatile so a reference stored by one thread is visible to
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<GetFailedLogItem>? = null

    /**
     * Order matters: selectName returns the index of the matched name in this table, and those
     * indices drive the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "dateCreate",
            "status",
            "orderNumber",
            "returnId",
            "shipmentId",
            "products")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "id")

    private val nullableListOfGetFailedLogItemProductsAdapter:
        JsonAdapter<List<GetFailedLogItemProducts>?> =
        moshi.adapter<List<GetFailedLogItemProducts>?>(Types.newParameterizedType(List::class.java,
            GetFailedLogItemProducts::class.java), emptySet(), "products")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetFailedLogItem").append(')')
    }

    override fun fromJson(reader: JsonReader): GetFailedLogItem? {
        var id: String? = null
        var dateCreate: String? = null
        var status: String? = null
        var orderNumber: String? = null
        var returnId: String? = null
        var shipmentId: String? = null
        var products: List<GetFailedLogItemProducts>? = null
        // Starts with all bits set; each key read clears its bit, so a set bit means the property
        // was absent and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    dateCreate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    orderNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
                4 -> {
                    returnId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }
                5 -> {
                    shipmentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }
                6 -> {
                    products = nullableListOfGetFailedLogItemProductsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }
            }
        }
        reader.endObject()
        // All seven properties were present, so the primary constructor can be used directly.
        if (mask0 == 0xffffff80.toInt()) {
            return GetFailedLogItem(id, dateCreate, status, orderNumber, returnId, shipmentId, products)
        }
        val localConstructor: Constructor<GetFailedLogItem> = this.constructorRef ?:
        GetFailedLogItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The trailing null fills the marker parameter; the mask's set bits tell the constructor
        // which arguments to replace with defaults, here null in every case.
        return localConstructor.newInstance(id,
                dateCreate, status, orderNumber, returnId, shipmentId, products, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: GetFailedLogItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Whether null fields come out as JSON null or are dropped depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("dateCreate")
        nullableStringAdapter.toJson(writer, value.dateCreate)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("orderNumber")
        nullableStringAdapter.toJson(writer, value.orderNumber)
        writer.name("returnId")
        nullableStringAdapter.toJson(writer, value.returnId)
        writer.name("shipmentId")
        nullableStringAdapter.toJson(writer, value.shipmentId)
        writer.name("products")
        nullableListOfGetFailedLogItemProductsAdapter.toJson(writer, value.products)
        writer.endObject()
    }
}
