/*
 * Reads and writes StoreListMeta as a JSON object with cities and services arrays, passing each
 * array to a list adapter obtained from Moshi. fromJson clears one mask bit for each key it meets.
 * A full mask leads to the primary constructor, and any missing key sends construction through a
 * cached reflective default-argument constructor.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.dto.geolocation.City

public class StoreListMetaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StoreListMeta>() {
  /**
   * Index 0 is cities and index 1 is services; the case numbers and mask bits in fromJson depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cities", "services")

  private val nullableListOfCityAdapter: JsonAdapter<List<City>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, City::class.java), emptySet(), "cities")

  private val nullableListOfStoreServiceCategoryAdapter:
      JsonAdapter<List<StoreServiceCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoreServiceCategory::class.java), emptySet(), "services")

  @Volatile
  private var constructorRef: Constructor<StoreListMeta>? = null

  public override fun fromJson(reader: JsonReader): StoreListMeta {
    var cities: List<City>? = null
    var services: List<StoreServiceCategory>? = null
    // The mask starts with every bit set, and only bits 0 and 1 are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cities = nullableListOfCityAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          services = nullableListOfStoreServiceCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -4 means both keys appeared. An object containing only services leaves mask0 at -2, so
    // cities falls back to its default of null.
    if (mask0 == -4) {
      // Every property was read, so the primary constructor can be used.
      return StoreListMeta(cities, services)
    }
    // The lookup asks for the two list parameters, then the int mask, then the marker. The
    // constructor is stored so that later partial objects skip the reflective search.
    val localConstructor = constructorRef ?:
        StoreListMeta::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    return localConstructor.newInstance(
        cities,
        services,
        mask0,
        null
    )
  }

  /**
   * Both names are written every time; the writer's serializeNulls setting governs how null lists
   * appear.
   */
  public override fun toJson(writer: JsonWriter, value_: StoreListMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cities")
    nullableListOfCityAdapter.toJson(writer, value_.cities)
    writer.name("services")
    nullableListOfStoreServiceCategoryAdapter.toJson(writer, value_.services)
    writer.endObject()
  }

  /**
   * @return "GeneratedJsonAdapter(StoreListMeta)"
   */
  public override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("StoreListMeta").append(')') }
}
