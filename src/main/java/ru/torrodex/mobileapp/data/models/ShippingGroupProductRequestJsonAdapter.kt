/*
 * Converts a ShippingGroupProductRequest to and from a JSON object with seven keys named like its
 * properties. fromJson walks the object once, sends each known key to its typed nullable adapter
 * and clears that key's bit in a mask. It skips unknown keys. When all seven keys were seen it
 * calls the constructor directly, otherwise the reflective default-argument constructor cached in
 * constructorRef, which receives the mask. toJson writes every key in the same order as options.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ShippingGroupProductRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingGroupProductRequest>() {
    /**
     * The order is binding: index 0 to 6 here matches the when branches in fromJson and bit 0 to 6
     * of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "article",
        "quantity",
        "marking",
        "rfId",
        "withIssue",
        "withIssueQuantity",
        "price"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "article")

    /**
     * Shared by quantity and withIssueQuantity; the field name passed only labels this lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    /**
     * Shared by marking and rfId. The type is built with Types because List<String> cannot be
     * named as a plain Class.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "marking"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "withIssue")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<ShippingGroupProductRequest>? = null

    override fun fromJson(reader: JsonReader): ShippingGroupProductRequest {
        var article: String? = null
        var quantity: Int? = null
        var marking: List<String>? = null
        var rfId: List<String>? = null
        var withIssue: Boolean? = null
        var withIssueQuantity: Int? = null
        var price: Float? = null

        // A set bit marks a parameter that was absent and takes its default value.
        var mask = -1
        reader.beginObject()
        // A key given as JSON null still clears its bit and passes null, which matches the null
        // defaults of every property.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    article = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    marking = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    rfId = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    withIssue = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    withIssueQuantity = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    price = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // selectName does not consume an unknown name, so skipName must come before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Seven cleared bits turn -1 into -128. With only article and price present, bits 0 and 6
        // are cleared and the mask is -66, so quantity, marking, rfId, withIssue and
        // withIssueQuantity fall back to their defaults.
        return if (mask == -128) {
            ShippingGroupProductRequest(
                article = article,
                quantity = quantity,
                marking = marking,
                rfId = rfId,
                withIssue = withIssue,
                withIssueQuantity = withIssueQuantity,
                price = price
            )
        } else {
            // Parameter classes must match the constructor's JVM signature: boxed types for the
            // nullable Int, Boolean and Float, erased List for both lists, then the int mask and
            // the marker type.
            val constructor = constructorRef ?: ShippingGroupProductRequest::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                List::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask goes in as the default bitmask, and the trailing null fills the marker
            // slot.
            constructor.newInstance(
                article,
                quantity,
                marking,
                rfId,
                withIssue,
                withIssueQuantity,
                price,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShippingGroupProductRequest?) {
        // This adapter rejects null values itself; callers writing nullable values must wrap it
        // with nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Null fields are still passed to their adapters, and the writer's null setting decides
        // whether those names appear in the output.
        writer.beginObject()
        writer.name("article")
        nullableStringAdapter.toJson(writer, value.article)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("marking")
        nullableListOfStringAdapter.toJson(writer, value.marking)
        writer.name("rfId")
        nullableListOfStringAdapter.toJson(writer, value.rfId)
        writer.name("withIssue")
        nullableBooleanAdapter.toJson(writer, value.withIssue)
        writer.name("withIssueQuantity")
        nullableIntAdapter.toJson(writer, value.withIssueQuantity)
        writer.name("price")
        nullableFloatAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShippingGroupProductRequest)"
}
