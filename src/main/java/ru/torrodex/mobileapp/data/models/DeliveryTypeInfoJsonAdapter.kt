/*
 * Converts between JSON objects and DeliveryTypeInfo for Moshi, using shared string, Price and
 * Boolean adapters for the nine known keys and writing them back in a fixed order. fromJson
 * collects values into locals and records in a bit mask which keys appeared. If all nine appeared
 * it calls the constructor directly; otherwise it reflectively calls the Kotlin defaults
 * constructor, which it caches, so absent properties get their declared defaults.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryTypeInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryTypeInfo>() {
  /**
   * Key order fixes the index selectName returns, and with it the when branch and mask bit for
   * each property; reordering keys means changing both, plus the constructor argument order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deliveryTypeCode", "name",
      "dateValue", "date", "price", "description", "detailDescription", "disabled", "logo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deliveryTypeCode")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java,
      emptySet(), "price")

  /**
   * javaObjectType picks the boxed Boolean, so the adapter yields Boolean? and a JSON null reads
   * as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disabled")

  /**
   * Set on the first fromJson that lacks a key; volatile so other threads see the stored
   * constructor, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DeliveryTypeInfo>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DeliveryTypeInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): DeliveryTypeInfo? {
    var deliveryTypeCode: String? = null
    var name: String? = null
    var dateValue: String? = null
    var date: String? = null
    var price: Price? = null
    var description: String? = null
    var detailDescription: String? = null
    var disabled: Boolean? = null
    var logo: String? = null
    // All bits start set; reading key i clears bit i, so a set bit among the low nine marks an
    // absent key. An explicit JSON null still clears its bit, and a repeated key overwrites the
    // value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deliveryTypeCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dateValue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          price = nullablePriceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          detailDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          disabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          logo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with the low nine bits cleared, meaning every key was seen. Example: JSON
    // with only name and price gives -1 & ~0x2 & ~0x10 = 0xffffffed, so the defaults path runs.
    if (mask0 == 0xfffffe00.toInt()) {
      return DeliveryTypeInfo(
        deliveryTypeCode = deliveryTypeCode,
        name = name,
        dateValue = dateValue,
        date = date,
        price = price,
        description = description,
        detailDescription = detailDescription,
        disabled = disabled,
        logo = logo
      )
    } else {
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // Defaults constructor signature: the nine property types in declaration order, an int
        // mask whose set bits select defaults, then the marker type.
        constructorRef = DeliveryTypeInfo::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Price::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      return constructorRef!!.newInstance(
          deliveryTypeCode, // 0
          name, // 1
          dateValue, // 2
          date, // 3
          price, // 4
          description, // 5
          detailDescription, // 6
          disabled, // 7
          logo, // 8
          mask0, // 9
          null // 10
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryTypeInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, nulls included; whether a null pair reaches the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("deliveryTypeCode")
    nullableStringAdapter.toJson(writer, value_.deliveryTypeCode)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("dateValue")
    nullableStringAdapter.toJson(writer, value_.dateValue)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("price")
    nullablePriceAdapter.toJson(writer, value_.price)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("detailDescription")
    nullableStringAdapter.toJson(writer, value_.detailDescription)
    writer.name("disabled")
    nullableBooleanAdapter.toJson(writer, value_.disabled)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.endObject()
  }
}
