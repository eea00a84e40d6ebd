/*
 * Converts store records between JSON objects and StoreListData, reading and writing fourteen
 * named properties. fromJson matches each key against a fixed name table and hands the value to a
 * delegate adapter for its type, which Moshi supplies at construction. For every property it
 * reads, it clears one bit of a mask. If all fourteen were seen, it calls the primary constructor;
 * otherwise it calls a reflective default-argument constructor cached in a volatile field. toJson
 * writes the same fourteen names back in table order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StoreListDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StoreListData>() {
  /**
   * Order matters: selectName returns the position in this table, and both the case numbers in
   * fromJson and the bit given to each property follow it, so inserting a name shifts every later
   * case and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "externalCode", "code", "cityId", "cityName",
      "name", "address", "metro", "phone", "serviceCategory", "schedule", "coordinates",
      "deliveryZone", "logo")

  /**
   * This one delegate serves all nine string properties; the trailing name only labels errors, so
   * it says id even when the value being read is phone or logo.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableListOfMetroAdapter: JsonAdapter<List<Metro>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Metro::class.java), emptySet(), "metro")

  private val nullableListOfStoreServiceCategoryAdapter:
      JsonAdapter<List<StoreServiceCategory>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      StoreServiceCategory::class.java), emptySet(), "serviceCategory")

  private val nullableMapCoordinatesDataAdapter: JsonAdapter<MapCoordinatesData?> =
      moshi.adapter(MapCoordinatesData::class.java, emptySet(), "coordinates")

  /**
   * Float::class.javaObjectType asks for boxed Float elements because a generic List cannot hold
   * primitive floats; a value here looks like [[1.0, 2.0], [3.0, 4.0]].
   */
  private val nullableListOfListOfFloatAdapter: JsonAdapter<List<List<Float>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Float::class.javaObjectType)),
      emptySet(), "deliveryZone")

  /**
   * The first fromJson call that lacks a property fills this field, and later calls reuse it;
   * volatile makes the cached constructor visible to other threads. Two threads racing on that
   * first call may both look it up, and the later write replaces the earlier.
   */
  @Volatile
  private var constructorRef: Constructor<StoreListData>? = null

  public override fun fromJson(reader: JsonReader): StoreListData {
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
    // Bit i stands for table entry i and starts set, meaning not seen yet. Reading a key clears
    // its bit even when the JSON value is null, so an explicit null is passed on as null while an
    // absent key keeps its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in the table; the name and its whole value, nested
      // content included, are skipped so the reader stays positioned on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          externalCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          cityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          cityName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          metro = nullableListOfMetroAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          serviceCategory = nullableListOfStoreServiceCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          schedule = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          coordinates = nullableMapCoordinatesDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          deliveryZone = nullableListOfListOfFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          logo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -16384 is ~0x3FFF, so bits 0 to 13 are all cleared and every one of the fourteen keys
    // appeared. For example, a body with only id and logo gives -1 and ~1 and ~0x2000 = -8194,
    // which fails this test and takes the reflective path.
    if (mask0 == -16384) {
      // Every property was read, so the primary constructor can be used.
      return StoreListData(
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
          logo
      )
    }
    // The default-argument constructor takes the fourteen values, then the mask as a primitive
    // int, then a marker parameter. The Kotlin runtime replaces each parameter whose mask bit is
    // still set with its declared default instead of the value passed.
    val localConstructor = constructorRef ?:
        StoreListData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, List::class.java, String::class.java, List::class.java, String::class.java,
        MapCoordinatesData::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    // The trailing null fills the marker parameter. Reflection wraps any exception thrown inside
    // the constructor in InvocationTargetException.
    return localConstructor.newInstance(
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
        mask0,
        null
    )
  }

  /**
   * Writes all fourteen keys in table order, including null properties; the writer's
   * serializeNulls setting decides whether a null is emitted or dropped together with its name.
   */
  public override fun toJson(writer: JsonWriter, value_: StoreListData?) {
    // A null object is rejected rather than written as JSON null; wrapping the adapter with
    // nullSafe handles that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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
    writer.endObject()
  }

  /**
   * @return "GeneratedJsonAdapter(StoreListData)"
   */
  public override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("StoreListData").append(')') }
}
