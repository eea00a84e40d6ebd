/*
 * Converts StoreReviewListData to and from JSON with Moshi. fromJson matches each key against a
 * fixed name table and reads its value with one of three shared delegate adapters. It also clears
 * one bit in a mask for every key it sees. When keys are missing, that mask goes to the data
 * class's defaults constructor, which is looked up by reflection once and then cached. toJson
 * writes all fourteen keys in the same order, so the name table, the when branches, the mask bits
 * and the constructor parameter order must all stay aligned.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.dto.reviews.CompanyAnswer

class StoreReviewListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreReviewListData>()
{
    /**
     * The index a name has here is what selectName returns. It is also the mask bit that gets
     * cleared and the constructor argument position, so reordering or inserting a name means
     * updating all three.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("linkToPOS", "overallImpression", "politeness", "priceAttractiveness", "varietyOfProducts", "overallConvenience", "reviewText", "companyAnswer", "customerEmail", "customerName", "customerSurname", "reviewDate", "votesPositive", "votesNegative")

    /**
     * One instance serves every String? property; the empty set means no qualifier annotations.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "linkToPOS")

    /**
     * Uses the boxed Integer type so the nullable Int properties can carry null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "overallImpression")

    private val nullableCompanyAnswerAdapter: JsonAdapter<CompanyAnswer?> = moshi.adapter(CompanyAnswer::class.java, emptySet(), "companyAnswer")

    /**
     * Caches the defaults constructor after its first lookup. Volatile makes a stored value
     * visible to other threads; if two threads look it up at once, both find the same constructor,
     * so either write works.
     */
    @Volatile
    private var constructorRef: Constructor<StoreReviewListData>? = null

    override fun fromJson(reader: JsonReader): StoreReviewListData
    {
        var linkToPOS: String? = null
        var overallImpression: Int? = null
        var politeness: Int? = null
        var priceAttractiveness: Int? = null
        var varietyOfProducts: Int? = null
        var overallConvenience: Int? = null
        var reviewText: String? = null
        var companyAnswer: CompanyAnswer? = null
        var customerEmail: String? = null
        var customerName: String? = null
        var customerSurname: String? = null
        var reviewDate: String? = null
        var votesPositive: Int? = null
        var votesNegative: Int? = null

        // Starts with all bits set, and bit i is cleared once key i has been read. Any bit still
        // set later tells the defaults constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext())
        {
            // Returns the key's index in options, or -1 without consuming the name when the key is
            // not listed.
            when (reader.selectName(options))
            {
                -1 ->
                {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                {
                    linkToPOS = nullableStringAdapter.fromJson(reader)
                    // A key given an explicit JSON null still clears its bit, so the property gets
                    // that null rather than its default. A repeated key overwrites the earlier
                    // value and clears the same bit again.
                    mask = mask and 0xfffffffe.toInt()   // 1
                }

                1 ->
                {
                    overallImpression = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()   // 2
                }

                2 ->
                {
                    politeness = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()   // 4
                }

                3 ->
                {
                    priceAttractiveness = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()   // 8
                }

                4 ->
                {
                    varietyOfProducts = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()   // 16
                }

                5 ->
                {
                    overallConvenience = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()   // 32
                }

                6 ->
                {
                    reviewText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt() // 64
                }

                7 ->
                {
                    companyAnswer = nullableCompanyAnswerAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt() // 128
                }

                8 ->
                {
                    customerEmail = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt() // 256
                }

                9 ->
                {
                    customerName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt() // 512
                }

                10 ->
                {
                    customerSurname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt() // 1024
                }

                11 ->
                {
                    reviewDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt() // 2048
                }

                12 ->
                {
                    votesPositive = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt() // 4096
                }

                13 ->
                {
                    votesNegative = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt() // 8192
                }
            }
        }

        reader.endObject()

        // If all 14 keys were seen, bits 0 to 13 are clear and only the upper bits stay set, so
        // the primary constructor takes the values directly. Example: a body with only politeness
        // and reviewText clears bits 2 and 6, giving -1 - 4 - 64 = -69, which falls through to the
        // defaults constructor.
        if (mask == 0xffffc000.toInt()) // -16384
        {
            return StoreReviewListData(
                linkToPOS,
                overallImpression,
                politeness,
                priceAttractiveness,
                varietyOfProducts,
                overallConvenience,
                reviewText,
                companyAnswer,
                customerEmail,
                customerName,
                customerSurname,
                reviewDate,
                votesPositive,
                votesNegative
            )
        }

        // The lookup runs only on the first object with missing keys; later calls reuse
        // constructorRef.
        var ctor = constructorRef
        if (ctor == null)
        {
            // These types must match the defaults constructor exactly: the 14 property types in
            // declaration order with boxed Integer for each Int?, then a primitive int for the
            // mask, then the marker class. Any mismatch throws NoSuchMethodException here.
            ctor = StoreReviewListData::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,                 // 6
                String::class.java,
                CompanyAnswer::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.java,                          // Битовая маска параметров по умолчанию
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )

            constructorRef = ctor
        }

        // ctor is non-null here because the branch above assigns it. The mask fills the
        // primitive-int slot and null fills the marker slot.
        return ctor!!.newInstance(
            linkToPOS,
            overallImpression,
            politeness,
            priceAttractiveness,
            varietyOfProducts,
            overallConvenience,
            reviewText,
            companyAnswer,
            customerEmail,
            customerName,
            customerSurname,
            reviewDate,
            votesPositive,
            votesNegative,
            mask,
            null
        )
    }

    /**
     * Writes every property under its JSON name in options order. Whether null values appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: StoreReviewListData?
    )
    {
        // A null top-level value is rejected; callers that need null support wrap the adapter with
        // nullSafe().
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkToPOS")
        nullableStringAdapter.toJson(writer, value_.linkToPOS)

        writer.name("overallImpression")
        nullableIntAdapter.toJson(writer, value_.overallImpression)

        writer.name("politeness")
        nullableIntAdapter.toJson(writer, value_.politeness)

        writer.name("priceAttractiveness")
        nullableIntAdapter.toJson(writer, value_.priceAttractiveness)

        writer.name("varietyOfProducts")
        nullableIntAdapter.toJson(writer, value_.varietyOfProducts)

        writer.name("overallConvenience")
        nullableIntAdapter.toJson(writer, value_.overallConvenience)

        writer.name("reviewText")
        nullableStringAdapter.toJson(writer, value_.reviewText)

        writer.name("companyAnswer")
        nullableCompanyAnswerAdapter.toJson(writer, value_.companyAnswer)

        writer.name("customerEmail")
        nullableStringAdapter.toJson(writer, value_.customerEmail)

        writer.name("customerName")
        nullableStringAdapter.toJson(writer, value_.customerName)

        writer.name("customerSurname")
        nullableStringAdapter.toJson(writer, value_.customerSurname)

        writer.name("reviewDate")
        nullableStringAdapter.toJson(writer, value_.reviewDate)

        writer.name("votesPositive")
        nullableIntAdapter.toJson(writer, value_.votesPositive)

        writer.name("votesNegative")
        nullableIntAdapter.toJson(writer, value_.votesNegative)

        writer.endObject()
    }

    /**
     * 44 is only the builder's starting capacity; the resulting text never changes.
     */
    override fun toString(): String
    {
        return buildString(44)
        {
            append("GeneratedJsonAdapter(")
            append("StoreReviewListData")
            append(')')
        }
    }
}
