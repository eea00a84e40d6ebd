/*
 * Reads and writes BonusesInfo JSON with Moshi, decoding the three Long? properties through one
 * shared adapter. While reading, it records in a bit mask which keys were seen. If every key
 * appeared, it calls the primary constructor. Otherwise it calls the Kotlin synthetic defaults
 * constructor through reflection, so the declared default values apply to the absent properties.
 * That reflective constructor is looked up once and cached in a volatile field for later calls.
 */
package ru.torrodex.mobileapp.data.dto.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class BonusesInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BonusesInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "availableToSpent",
        "spendForOrder",
        "earnedForOrder"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "availableToSpent")

    /**
     * Set on first use by fromJson. Two threads racing would both look up the same constructor,
     * and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<BonusesInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BonusesInfo)"

    override fun fromJson(reader: JsonReader): BonusesInfo {
        // One bit per property; a cleared bit means the value was present in the JSON.
        var constructorMarkerOld = -1
        var availableToSpent: Long? = null
        var spendForOrder: Long? = null
        var earnedForOrder: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    availableToSpent = nullableLongAdapter.fromJson(reader)
                    // Clearing bit 0 marks availableToSpent as supplied. Starting from -1 (all
                    // ones), seeing only this key leaves the mask at -2.
                    constructorMarkerOld = constructorMarkerOld and (0x0000_0001.inv().toInt())
                }
                1 -> {
                    spendForOrder = nullableLongAdapter.fromJson(reader)
                    constructorMarkerOld = constructorMarkerOld and (0x0000_0002.inv())
                }
                2 -> {
                    earnedForOrder = nullableLongAdapter.fromJson(reader)
                    constructorMarkerOld = constructorMarkerOld and (0x0000_0004.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0x7.inv() is -8, the mask with the low three bits cleared, so this branch runs only when
        // all three keys were present, even if their values were null. If only spendForOrder
        // appeared, the mask is -3 and the reflective path is taken.
        return if (constructorMarkerOld == 0x0000_0007.inv()) {
            BonusesInfo(
                availableToSpent = availableToSpent,
                spendForOrder = spendForOrder,
                earnedForOrder = earnedForOrder
            )
        } else {
            val localConstructor = constructorRef ?: run {
                // The parameter list matches the synthetic constructor: the three properties, an
                // int mask of defaults and a marker parameter.
                val constructor = BonusesInfo::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                constructor
            }
            // Set bits in the mask tell the constructor which arguments to replace with their
            // declared defaults; the trailing null fills the marker slot.
            localConstructor.newInstance(
                availableToSpent,
                spendForOrder,
                earnedForOrder,
                constructorMarkerOld,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BonusesInfo?) {
        // Null input throws here; after that, the three names are written in a fixed order through
        // the same Long adapter.
        Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("availableToSpent")
        nullableLongAdapter.toJson(writer, value_!!.availableToSpent)
        writer.name("spendForOrder")
        nullableLongAdapter.toJson(writer, value_.spendForOrder)
        writer.name("earnedForOrder")
        nullableLongAdapter.toJson(writer, value_.earnedForOrder)
        writer.endObject()
    }
}
