/*
 * Converts OrderShippingGroupRequest to and from a JSON object with ten optional fields, each
 * handled by a Moshi adapter for its type that is obtained once, when the adapter is built.
 * Reading matches keys through a prebuilt options table and records in a bit mask which keys
 * appeared. It then builds the object with the plain constructor or with a cached reflective one
 * that lets absent fields take their declared defaults. Writing emits every field name in a fixed
 * order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class OrderShippingGroupRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderShippingGroupRequest>() {
  /**
   * The position of each name is the index that selectName returns, which fromJson maps both to a
   * branch and to the bit it clears, so reordering this list means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shipmentStatus",
      "deliveryDate", "deliverySlot", "deliveryPrice", "trackingNumber", "trackingUrl",
      "numberOfParcels", "products", "lockInfo", "comment")

  /**
   * One String adapter serves all five string fields; the trailing name only labels the field in
   * Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shipmentStatus")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "deliveryDate")

  /**
   * The boxed Float and Integer classes are requested so that these adapters accept and yield
   * null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "deliveryPrice")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "numberOfParcels")

  /**
   * The parameterized List type lets Moshi pick the element adapter for
   * ShippingGroupProductRequest.
   */
  private val nullableListOfShippingGroupProductRequestAdapter: JsonAdapter<List<ShippingGroupProductRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShippingGroupProductRequest::class.java), emptySet(),
      "products")

  private val nullableOrderLockInfoRequestAdapter: JsonAdapter<OrderLockInfoRequest?> =
      moshi.adapter(OrderLockInfoRequest::class.java, emptySet(), "lockInfo")

  @Volatile
  private var constructorRef: Constructor<OrderShippingGroupRequest>? = null

  override fun fromJson(reader: JsonReader): OrderShippingGroupRequest {
    var shipmentStatus: String? = null
    var deliveryDate: LocalDate? = null
    var deliverySlot: String? = null
    var deliveryPrice: Float? = null
    var trackingNumber: String? = null
    var trackingUrl: String? = null
    var numberOfParcels: Int? = null
    var products: List<ShippingGroupProductRequest>? = null
    var lockInfo: OrderLockInfoRequest? = null
    var comment: String? = null
    // Bit i stays set until the key at options index i is read; an explicit JSON null still clears
    // it, so that field gets null rather than its default.
    var mask = 0xffffffff.toInt()

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          shipmentStatus = nullableStringAdapter.fromJson(reader)
          // A repeated key overwrites the earlier value, and its bit is already cleared.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          deliveryDate = nullableLocalDateAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          deliverySlot = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          deliveryPrice = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          trackingNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          trackingUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          numberOfParcels = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          products = nullableListOfShippingGroupProductRequestAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          lockInfo = nullableOrderLockInfoRequestAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          comment = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // All ten low bits cleared means every key was present, so no defaults are needed and the
    // ordinary constructor is used.
    if (mask == 0xfffffc00.toInt()) {
      return OrderShippingGroupRequest(
        shipmentStatus = shipmentStatus,
        deliveryDate = deliveryDate,
        deliverySlot = deliverySlot,
        deliveryPrice = deliveryPrice,
        trackingNumber = trackingNumber,
        trackingUrl = trackingUrl,
        numberOfParcels = numberOfParcels,
        products = products,
        lockInfo = lockInfo,
        comment = comment
      )
    }

    // Kotlin's default-arguments constructor takes the ten values plus the mask and a marker, and
    // each set bit makes that parameter take its default; for example, JSON holding only
    // deliveryDate and comment leaves mask 0xfffffdfd, so the other eight fields get defaults.
    val localConstructor = constructorRef ?:
        OrderShippingGroupRequest::class.java.getDeclaredConstructor(String::class.java,
        LocalDate::class.java, String::class.java, Float::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaObjectType,
        List::class.java, OrderLockInfoRequest::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }

    // The final null fills the marker parameter.
    return localConstructor.newInstance(
        shipmentStatus,
        deliveryDate,
        deliverySlot,
        deliveryPrice,
        trackingNumber,
        trackingUrl,
        numberOfParcels,
        products,
        lockInfo,
        comment,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderShippingGroupRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every field is written under its fixed name even when null; whether a null pair appears in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("shipmentStatus")
    nullableStringAdapter.toJson(writer, value_.shipmentStatus)

    writer.name("deliveryDate")
    nullableLocalDateAdapter.toJson(writer, value_.deliveryDate)

    writer.name("deliverySlot")
    nullableStringAdapter.toJson(writer, value_.deliverySlot)

    writer.name("deliveryPrice")
    nullableFloatAdapter.toJson(writer, value_.deliveryPrice)

    writer.name("trackingNumber")
    nullableStringAdapter.toJson(writer, value_.trackingNumber)

    writer.name("trackingUrl")
    nullableStringAdapter.toJson(writer, value_.trackingUrl)

    writer.name("numberOfParcels")
    nullableIntAdapter.toJson(writer, value_.numberOfParcels)

    writer.name("products")
    nullableListOfShippingGroupProductRequestAdapter.toJson(writer, value_.products)

    writer.name("lockInfo")
    nullableOrderLockInfoRequestAdapter.toJson(writer, value_.lockInfo)

    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderShippingGroupRequest)"
}
