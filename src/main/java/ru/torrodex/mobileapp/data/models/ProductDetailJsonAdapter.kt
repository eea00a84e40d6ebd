/*
 * Converts ProductDetail to and from a JSON object with 19 named keys, handing each value to a
 * Moshi adapter that is obtained once, in the constructor. fromJson reads keys in any order and
 * matches each one by its index in options. It stores the value in a local and clears the bit with
 * that index in an int mask; unknown keys are skipped. After the object closes, the mask decides
 * which constructor runs: the primary constructor, or a reflective one that takes the mask and a
 * marker and is cached in constructorRef. toJson writes all 19 keys in one fixed order through the
 * same adapters.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Адаптер Moshi для [ProductDetail].
 * Если в JSON пришли не все поля, объект создаётся через конструктор с маской
 * и DefaultConstructorMarker, чтобы отсутствующие поля получили значения по умолчанию.
 */
class ProductDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetail>() {

    /**
     * A name's position in this list is both the index selectName returns and the mask bit its
     * branch clears. Reordering or inserting a name means changing the when branches, the mask
     * constants and the all-present check together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "code",
        "name",
        "url",
        "media",
        "price",
        "article",
        "badge",
        "advantages",
        "available",
        "reviewRate",
        "reviewCount",
        "similarModels",
        "gallery",
        "description",
        "note",
        "video",
        "attributes",
        "mainCategoryId"
    )

    /**
     * This one String adapter is shared by eight keys: id, code, name, url, article, description,
     * note and video.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> = moshi.adapter(
        MediaFormat::class.java, emptySet(), "media"
    )

    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(
        Price::class.java, emptySet(), "price"
    )

    private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(
        Badge::class.java, emptySet(), "badge"
    )

    /**
     * Types.newParameterizedType builds the List<Advantage> type so that Moshi resolves the
     * element adapter for Advantage instead of an untyped list.
     */
    private val nullableListOfAdvantageAdapter: JsonAdapter<List<Advantage>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Advantage::class.java),
        emptySet(), "advantages"
    )

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be read into the nullable
     * property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "available"
    )

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType, emptySet(), "reviewRate"
    )

    /**
     * Shared by reviewCount and mainCategoryId, both read as boxed Int so they can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "reviewCount"
    )

    /**
     * The element type ProductShortInfo is fixed here, so each entry of similarModels goes through
     * that type's adapter.
     */
    private val nullableListOfProductShortInfoAdapter: JsonAdapter<List<ProductShortInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductShortInfo::class.java),
            emptySet(), "similarModels"
        )

    private val nullableGalleryAdapter: JsonAdapter<Gallery?> = moshi.adapter(
        Gallery::class.java, emptySet(), "gallery"
    )

    private val nullableListOfProductAttributeAdapter: JsonAdapter<List<ProductAttribute>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductAttribute::class.java),
            emptySet(), "attributes"
        )

    /**
     * Кэшированный конструктор с DefaultConstructorMarker для ProductDetail.
     * Используется только когда не все поля пришли из JSON.
     * Кэширование ускоряет повторные десериализации.
     */
    @Volatile
    private var constructorRef: Constructor<ProductDetail>? = null

    /**
     * Десериализация JSON в объект ProductDetail.
     * Когда все 19 полей присутствуют в JSON (сброшены все 19 битов маски),
     * вызывается основной конструктор напрямую.
     */
    override fun fromJson(reader: JsonReader): ProductDetail {
        // A key missing from the JSON and a key sent as JSON null both leave its local null. Only
        // the mask tells the two cases apart.
        var id: String? = null
        var code: String? = null
        var name: String? = null
        var url: String? = null
        var media: MediaFormat? = null
        var price: Price? = null
        var article: String? = null
        var badge: Badge? = null
        var advantages: List<Advantage>? = null
        var available: Boolean? = null
        var reviewRate: Float? = null
        var reviewCount: Int? = null
        var similarModels: List<ProductShortInfo>? = null
        var gallery: Gallery? = null
        var description: String? = null
        var note: String? = null
        var video: String? = null
        var attributes: List<ProductAttribute>? = null
        var mainCategoryId: Int? = null

        // Starts with all 32 bits set, and each known key clears one bit. Example: JSON holding
        // only id and price clears bit 0 and bit 5, giving 0xFFFFFFDE.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 when the key is
            // not one of the 19.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown key and its whole value (including nested objects or arrays)
                    // must both be consumed, or the next hasNext/selectName would read from the
                    // wrong position.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one, and its
                    // bit simply stays cleared.
                    id = nullableStringAdapter.fromJson(reader)
                    // Branch n ANDs the mask with the complement of 1 shl n. Here 0xFFFFFFFE
                    // clears bit 0.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    media = nullableMediaFormatAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    price = nullablePriceAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    article = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    badge = nullableBadgeAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    advantages = nullableListOfAdvantageAdapter.fromJson(reader)
                    // Bit 8 (0xFFFFFEFF) for advantages. From here on, the constants clear bits in
                    // the second byte and above.
                    mask = mask and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    available = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    reviewRate = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    reviewCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    similarModels = nullableListOfProductShortInfoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    gallery = nullableGalleryAdapter.fromJson(reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    attributes = nullableListOfProductAttributeAdapter.fromJson(reader)
                    mask = mask and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    mainCategoryId = nullableIntAdapter.fromJson(reader)
                    // Bit 18 is the highest bit used. Bits 19 to 31 are never cleared, so they
                    // stay set in every outcome.
                    mask = mask and 0xFFFBFFFF.toInt()
                }
            }
        }
        // Consumes the closing brace so that the reader sits after this object, for example when
        // it is an element of a list.
        reader.endObject()

        // Все 19 полей присутствуют: используем основной конструктор напрямую
        if (mask == 0xFFF80000.toInt()) {
            // Reached only when the mask equals 0xFFF80000, meaning bits 0 to 18 are all cleared
            // and every key appeared at least once. Values that are null stay null here and do not
            // receive defaults.
            return ProductDetail(
                id = id,
                code = code,
                name = name,
                url = url,
                media = media,
                price = price,
                article = article,
                badge = badge,
                advantages = advantages,
                available = available,
                reviewRate = reviewRate,
                reviewCount = reviewCount,
                similarModels = similarModels,
                gallery = gallery,
                description = description,
                note = note,
                video = video,
                attributes = attributes,
                mainCategoryId = mainCategoryId
            )
        }

        // Иначе используем конструктор с DefaultConstructorMarker через рефлексию (кэшированный)
        var localConstructor = constructorRef
        // Two threads can both see null and each look up the constructor. The volatile field then
        // just keeps whichever reference was written last.
        if (localConstructor == null) {
            // The signature is the 19 property types (boxed where nullable), then a primitive int
            // for the mask, then the marker class. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            localConstructor = ProductDetail::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                MediaFormat::class.java,
                Price::class.java,
                String::class.java,
                Badge::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                Gallery::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // The mask is passed unchanged: every bit still set marks a parameter whose default value
        // replaces the null passed here. The trailing null fills the marker slot. Exceptions
        // thrown inside the constructor arrive wrapped in InvocationTargetException.
        return localConstructor!!.newInstance(
            id,
            code,
            name,
            url,
            media,
            price,
            article,
            badge,
            advantages,
            available,
            reviewRate,
            reviewCount,
            similarModels,
            gallery,
            description,
            note,
            video,
            attributes,
            mainCategoryId,
            mask,
            null
        ) as ProductDetail
    }

    /**
     * Сериализация объекта ProductDetail в JSON.
     */
    override fun toJson(writer: JsonWriter, value: ProductDetail?) {
        // This adapter does not accept a null object; callers that need null support must wrap it
        // with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the options order, whatever order they were read in, and each
        // property goes to its adapter even when it is null.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("media")
        nullableMediaFormatAdapter.toJson(writer, value.media)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.name("article")
        nullableStringAdapter.toJson(writer, value.article)
        writer.name("badge")
        nullableBadgeAdapter.toJson(writer, value.badge)
        writer.name("advantages")
        nullableListOfAdvantageAdapter.toJson(writer, value.advantages)
        writer.name("available")
        nullableBooleanAdapter.toJson(writer, value.available)
        writer.name("reviewRate")
        nullableFloatAdapter.toJson(writer, value.reviewRate)
        writer.name("reviewCount")
        nullableIntAdapter.toJson(writer, value.reviewCount)
        writer.name("similarModels")
        nullableListOfProductShortInfoAdapter.toJson(writer, value.similarModels)
        writer.name("gallery")
        nullableGalleryAdapter.toJson(writer, value.gallery)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value.video)
        writer.name("attributes")
        nullableListOfProductAttributeAdapter.toJson(writer, value.attributes)
        writer.name("mainCategoryId")
        nullableIntAdapter.toJson(writer, value.mainCategoryId)
        writer.endObject()
    }

    /**
     * Строковое представление адаптера.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ProductDetail)"
}
