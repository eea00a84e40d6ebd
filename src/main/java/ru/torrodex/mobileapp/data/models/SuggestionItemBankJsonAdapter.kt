/*
 * Maps SuggestionItemBank to and from a JSON object with keys bik, bikValue, korSchet and
 * bankName, all read through one string adapter. fromJson tracks which keys appeared with a bit
 * mask. It then chooses between the direct constructor and a cached reflected constructor that
 * fills in defaults. toJson writes the four keys in declaration order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestionItemBankJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestionItemBank>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("bik", "bikValue", "korSchet", "bankName")

    /**
     * "bik" only labels errors, and the same adapter also reads bikValue, korSchet and bankName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bik")

    @Volatile
    private var constructorRef: Constructor<SuggestionItemBank>? = null

    override fun fromJson(reader: JsonReader): SuggestionItemBank {
        reader.beginObject()
        // Each key read clears its bit (1, 2, 4 or 8), so any set bit means the key was missing.
        var mask = -1

        var bik: String? = null
        var bikValue: String? = null
        var korSchet: String? = null
        var bankName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bik = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    bikValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    korSchet = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    bankName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown keys return -1, and both the key and its value are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -16 means every bit from 1 to 8 was cleared. For example, JSON holding only bik gives
        // -2, which takes the reflective path with defaults for the other three fields.
        return if (mask == -16) {
            SuggestionItemBank(
                bik = bik,
                bikValue = bikValue,
                korSchet = korSchet,
                bankName = bankName
            )
        } else {
            // The synthetic constructor takes the four strings, the mask and a marker, and it is
            // cached after the first lookup.
            val constructor = constructorRef ?: SuggestionItemBank::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }

            constructor.newInstance(
                bik,
                bikValue,
                korSchet,
                bankName,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, bank: SuggestionItemBank?) {
        // A null value throws here instead of writing JSON null.
        if (bank == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("bik")
        nullableStringAdapter.toJson(writer, bank.bik)

        writer.name("bikValue")
        nullableStringAdapter.toJson(writer, bank.bikValue)

        writer.name("korSchet")
        nullableStringAdapter.toJson(writer, bank.korSchet)

        writer.name("bankName")
        nullableStringAdapter.toJson(writer, bank.bankName)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuggestionItemBank)"
}
