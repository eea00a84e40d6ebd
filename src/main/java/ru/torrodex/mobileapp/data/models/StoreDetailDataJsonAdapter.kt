/*
 * Converts StoreDetailData to and from JSON with Moshi, covering 23 named fields. fromJson walks
 * one JSON object, maps each key to an index through the options table, and decodes the value with
 * a delegate adapter chosen by type. It also clears one bit of mask0 for each key it sees. When
 * every key was present it calls the constructor directly; otherwise it calls Kotlin's defaults
 * constructor, which it looks up by reflection once and caches in constructorRef, so the class
 * supplies defaults for the fields that were missing. toJson writes all 23 fields in the same
 * fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreDetailDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<StoreDetailData>() {

    /**
     * The position of each name here is the index that selectName returns, and index i also picks
     * bit i of mask0 in fromJson. Reordering, inserting or removing a name without updating the
     * when branches and the bit constants would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "externalCode",
            "code",
            "cityId",
            "cityName",
            "name",
            "address",
            "metro",
            "phone",
            "serviceCategory",
            "schedule",
            "coordinates",
            "deliveryZone",
            "logo",
            "phoneForCall",
            "socialLinks",
            "storeLocationPublicTransport",
            "storeLocationCar",
            "storeDescription",
            "about",
            "experts",
            "temporarilyClosed",
            "notification")

    /**
     * One nullable String adapter serves all 16 string fields, so a JSON null becomes a Kotlin
     * null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * The element type is built with Types.newParameterizedType so Moshi decodes each array
     * element as Metro, not as a raw map.
     */
    private val nullableListOfMetroAdapter: JsonAdapter<List<Metro>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Metro::class.java), emptySet(), "metro")

    private val nullableListOfStoreServiceCategoryAdapter: JsonAdapter<List<StoreServiceCategory>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            StoreServiceCategory::class.java), emptySet(), "serviceCategory")

    private val nullableMapCoordinatesDataAdapter: JsonAdapter<MapCoordinatesData?> = moshi.adapter(MapCoordinatesData::class.java, emptySet(),
            "coordinates")

    /**
     * The nested parameterized type reads deliveryZone as an array of arrays of boxed Float values
     * (javaObjectType).
     */
    private val nullableListOfListOfFloatAdapter: JsonAdapter<List<List<Float>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, Float::class.javaObjectType)), emptySet(), "deliveryZone")

    private val nullableListOfStoreDetailDataAllOfSocialLinksAdapter: JsonAdapter<List<StoreDetailDataAllOfSocialLinks>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            StoreDetailDataAllOfSocialLinks::class.java), emptySet(), "socialLinks")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "experts")

    /**
     * Boolean::class.javaObjectType gives the boxed type, so a JSON null for temporarilyClosed is
     * accepted and stored as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "temporarilyClosed")

    @Volatile
    private var constructorRef: Constructor<StoreDetailData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"StoreDetailData"})"
    }

    override fun fromJson(reader: JsonReader): StoreDetailData {
        var id: String? = null
        var externalCode: String? = null
        var code: String? = null
        var cityId: String? = null
        var cityName: String? = null
        var name: String? = null
        var address: String? = null
        var metro: List<Metro>? = null
        var phone: String? = null
        var serviceCategory: List<StoreServiceCategory>? = null
        var schedule: String? = null
        var coordinates: MapCoordinatesData? = null
        var deliveryZone: List<List<Float>>? = null
        var logo: String? = null
        var phoneForCall: String? = null
        var socialLinks: List<StoreDetailDataAllOfSocialLinks>? = null
        var storeLocationPublicTransport: String? = null
        var storeLocationCar: String? = null
        var storeDescription: String? = null
        var about: String? = null
        var experts: List<String>? = null
        var temporarilyClosed: Boolean? = null
        var notification: String? = null
        // All 32 bits start set; each branch below clears the bit for its field. A key that is
        // present with a JSON null value still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that case goes to the skip
            // branch.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0. The literal is outside the Int range, so Kotlin
                    // types it as Long, and .toInt() is needed to AND it with mask0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    externalCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    cityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    cityName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    metro = nullableListOfMetroAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    serviceCategory = nullableListOfStoreServiceCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    schedule = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    coordinates = nullableMapCoordinatesDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    deliveryZone = nullableListOfListOfFloatAdapter.fromJson(reader)
                    // deliveryZone is index 12, so this mask clears bit 12 (0x1000).
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    phoneForCall = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    socialLinks = nullableListOfStoreDetailDataAllOfSocialLinksAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    storeLocationPublicTransport = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    storeLocationCar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    storeDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    about = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    experts = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    temporarilyClosed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    notification = nullableStringAdapter.fromJson(reader)
                    // notification is the last field, index 22, and clears the highest tracked
                    // bit, 0x400000.
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the reader stays aligned on
                    // the next key, which lets extra server fields be ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xff800000 has only bits 23–31 set, which means all 23 field bits were cleared because
        // every key appeared. If only notification was missing, mask0 is 0xffc00000, and the
        // reflective path runs instead.
        return if (mask0 == 0xff800000.toInt()) {
            // Every key was present, so the values read, including explicit nulls, are passed
            // straight through with no defaults applied.
            StoreDetailData(
                    id = id,
                    externalCode = externalCode,
                    code = code,
                    cityId = cityId,
                    cityName = cityName,
                    name = name,
                    address = address,
                    metro = metro,
                    phone = phone,
                    serviceCategory = serviceCategory,
                    schedule = schedule,
                    coordinates = coordinates,
                    deliveryZone = deliveryZone,
                    logo = logo,
                    phoneForCall = phoneForCall,
                    socialLinks = socialLinks,
                    storeLocationPublicTransport = storeLocationPublicTransport,
                    storeLocationCar = storeLocationCar,
                    storeDescription = storeDescription,
                    about = about,
                    experts = experts,
                    temporarilyClosed = temporarilyClosed,
                    notification = notification
            )
        } else {
            // Reads the volatile field once into a local, so the rest of the branch uses a single
            // consistent value.
            val localConstructorRef = this.constructorRef
            // The parameter list is the 23 field types in declaration order, with generics erased
            // to List. It is followed by the Int bitmask and the marker type that Kotlin's
            // defaults constructor expects. A field type or order change in StoreDetailData must
            // be mirrored here, or the lookup throws NoSuchMethodException.
            val constructorRef = localConstructorRef ?: StoreDetailData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    MapCoordinatesData::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Bits still set in mask0 tell the defaults constructor which positions to replace
            // with their declared defaults. The nulls passed for those fields are only
            // placeholders. The trailing null fills the marker parameter.
            constructorRef.newInstance(
                    id,
                    externalCode,
                    code,
                    cityId,
                    cityName,
                    name,
                    address,
                    metro,
                    phone,
                    serviceCategory,
                    schedule,
                    coordinates,
                    deliveryZone,
                    logo,
                    phoneForCall,
                    socialLinks,
                    storeLocationPublicTransport,
                    storeLocationCar,
                    storeDescription,
                    about,
                    experts,
                    temporarilyClosed,
                    notification,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes the fields in the same order as the options table; that order is not used when
     * reading.
     */
    override fun toJson(writer: JsonWriter, value_: StoreDetailData?) {
        if (value_ == null) {
            // A null top-level value is rejected here; wrapping the adapter with nullSafe() writes
            // JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each field is written even when its value is null. Whether a null actually appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("externalCode")
        nullableStringAdapter.toJson(writer, value_.externalCode)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("cityId")
        nullableStringAdapter.toJson(writer, value_.cityId)
        writer.name("cityName")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("metro")
        nullableListOfMetroAdapter.toJson(writer, value_.metro)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("serviceCategory")
        nullableListOfStoreServiceCategoryAdapter.toJson(writer, value_.serviceCategory)
        writer.name("schedule")
        nullableStringAdapter.toJson(writer, value_.schedule)
        writer.name("coordinates")
        nullableMapCoordinatesDataAdapter.toJson(writer, value_.coordinates)
        writer.name("deliveryZone")
        nullableListOfListOfFloatAdapter.toJson(writer, value_.deliveryZone)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("phoneForCall")
        nullableStringAdapter.toJson(writer, value_.phoneForCall)
        writer.name("socialLinks")
        nullableListOfStoreDetailDataAllOfSocialLinksAdapter.toJson(writer, value_.socialLinks)
        writer.name("storeLocationPublicTransport")
        nullableStringAdapter.toJson(writer, value_.storeLocationPublicTransport)
        writer.name("storeLocationCar")
        nullableStringAdapter.toJson(writer, value_.storeLocationCar)
        writer.name("storeDescription")
        nullableStringAdapter.toJson(writer, value_.storeDescription)
        writer.name("about")
        nullableStringAdapter.toJson(writer, value_.about)
        writer.name("experts")
        nullableListOfStringAdapter.toJson(writer, value_.experts)
        writer.name("temporarilyClosed")
        nullableBooleanAdapter.toJson(writer, value_.temporarilyClosed)
        writer.name("notification")
        nullableStringAdapter.toJson(writer, value_.notification)
        // Closes the object opened by beginObject; an unbalanced writer would produce invalid
        // JSON.
        writer.endObject()
    }
}
