package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Адаптер Moshi для [ProductFilterParam].
 * Если в JSON пришли не все поля, объект создаётся через конструктор с маской
 * и DefaultConstructorMarker, чтобы отсутствующие поля получили значения по умолчанию.
 */
class ProductFilterParamJsonAdapter(moshi: Moshi) : JsonAdapter<ProductFilterParam>() {

    /**
     * The index here equals both the when branch and the mask bit, from categoryIds at bit 0
     * through color at bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categoryIds",
        "article",
        "price",
        "color"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "categoryIds"
    )

    /**
     * Кэшированный конструктор с DefaultConstructorMarker для ProductFilterParam.
     * Используется только когда не все поля пришли из JSON.
     * Кэширование ускоряет повторные десериализации.
     */
    @Volatile
    private var constructorRef: Constructor<ProductFilterParam>? = null

    /**
     * Десериализация JSON в объект ProductFilterParam.
     * Когда все 4 поля присутствуют в JSON (сброшены все 4 бита маски),
     * вызывается основной конструктор напрямую.
     */
    override fun fromJson(reader: JsonReader): ProductFilterParam {
        var categoryIds: String? = null
        var article: String? = null
        var price: String? = null
        var color: String? = null

        // All bits are set at the start, and each key read clears its bit, so a remaining low bit
        // means the property keeps its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null still clears the bit. The property ends up null either way,
                    // because every default is null too.
                    categoryIds = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    article = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    price = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()

        // Все 4 поля присутствуют: используем основной конструктор напрямую
        if (mask == 0xFFFFFFF0.toInt()) {
            // This is reached only when mask is 0xFFFFFFF0, which is -1 with bits 0 to 3 cleared,
            // so every key was seen.
            return ProductFilterParam(
                categoryIds = categoryIds,
                article = article,
                price = price,
                color = color
            )
        }

        // Иначе используем конструктор с DefaultConstructorMarker через рефлексию (кэшированный)
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The list is four String parameters, then the Int mask and the marker, matching the
            // default-arguments constructor. Any change to the properties must update this list.
            localConstructor = ProductFilterParam::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // For example, if only "price" is present, mask is 0xFFFFFFFB. Bits 0, 1 and 3 are still
        // set, so categoryIds, article and color take their defaults.
        return localConstructor!!.newInstance(
            categoryIds,
            article,
            price,
            color,
            mask,
            null
        ) as ProductFilterParam
    }

    /**
     * Сериализация объекта ProductFilterParam в JSON.
     */
    override fun toJson(writer: JsonWriter, value: ProductFilterParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryIds")
        nullableStringAdapter.toJson(writer, value.categoryIds)
        writer.name("article")
        nullableStringAdapter.toJson(writer, value.article)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value.price)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    /**
     * Строковое представление адаптера.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ProductFilterParam)"
}
