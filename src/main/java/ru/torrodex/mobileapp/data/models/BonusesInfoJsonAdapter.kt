/*
 * Reads and writes BonusesInfo as a JSON object of three optional Long keys through one shared
 * nullable Long adapter. fromJson marks present keys in a bit mask. It calls the constructor
 * directly when all three appeared and otherwise uses the cached reflective default-argument
 * constructor. toJson writes all three keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonusesInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BonusesInfo>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("availableToSpent", "spentForOrder", "earnedForOrder")

  /**
   * The boxed Long type lets a JSON null decode to null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "availableToSpent")

  @Volatile
  private var constructorRef: Constructor<BonusesInfo>? = null

  override fun fromJson(reader: JsonReader): BonusesInfo? {
    var availableToSpent: Long? = null
    var spentForOrder: Long? = null
    var earnedForOrder: Long? = null
    // Bit 0 is availableToSpent, bit 1 spentForOrder and bit 2 earnedForOrder; each is cleared
    // once its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          availableToSpent = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          spentForOrder = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          earnedForOrder = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Holds when bits 0 to 2 are all cleared. Example: {"availableToSpent": 5} leaves the mask at
    // 0xfffffffe, so the else branch runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      BonusesInfo(
          availableToSpent,
          spentForOrder,
          earnedForOrder
      )
    } else {
      // java.lang.Long matches the nullable Long parameters; the int mask and the marker class
      // follow.
      val localConstructorRef = this.constructorRef
          ?: BonusesInfo::class.java.getDeclaredConstructor(java.lang.Long::class.java,
              java.lang.Long::class.java, java.lang.Long::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // In the example, the set bits 1 and 2 make the constructor apply its null defaults.
      localConstructorRef.newInstance(availableToSpent, spentForOrder, earnedForOrder, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: BonusesInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availableToSpent")
    nullableLongAdapter.toJson(writer, value.availableToSpent)
    writer.name("spentForOrder")
    nullableLongAdapter.toJson(writer, value.spentForOrder)
    writer.name("earnedForOrder")
    nullableLongAdapter.toJson(writer, value.earnedForOrder)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BonusesInfo").append(')')
    }
}
