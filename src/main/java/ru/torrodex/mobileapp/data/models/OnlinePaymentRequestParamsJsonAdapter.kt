/*
 * Converts OnlinePaymentRequestParams to and from JSON objects with keys onlinePaymentId and
 * giftCards, handing the string and list values to adapters taken from the Moshi instance. While
 * reading, a bitmask records whether the defaulted giftCards key appeared. Afterwards the adapter
 * calls either the plain constructor or Kotlin's default-argument constructor, which fills in
 * missing values. That constructor is found by reflection once and cached for later reads.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnlinePaymentRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnlinePaymentRequestParams>() {
    /**
     * The key order here fixes the indices selectName returns: 0 for onlinePaymentId and 1 for
     * giftCards.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onlinePaymentId", "giftCards")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "onlinePaymentId")

    private val nullableListOfGiftCardInfoAdapter: JsonAdapter<List<GiftCardInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GiftCardInfo::class.java
            ),
            emptySet(), "giftCards"
        )

    /**
     * Holds the cached default-argument constructor; Volatile makes a value stored by one thread
     * visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<OnlinePaymentRequestParams>? = null

    override fun fromJson(reader: JsonReader): OnlinePaymentRequestParams {
        reader.beginObject()
        var onlinePaymentId: String? = null
        var giftCards: List<GiftCardInfo>? = null
        // All bits set means nothing has been seen yet; bit 1 (value 2) is cleared once giftCards
        // appears.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // If the nested adapter yields null, parsing fails here with unexpectedNull; a key
                // that is absent altogether is reported only after the loop, via missingProperty.
                0 -> onlinePaymentId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "onlinePaymentId",
                        "onlinePaymentId",
                        reader
                    )

                1 -> {
                    giftCards = nullableListOfGiftCardInfoAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // With giftCards present the mask is -3 and the plain constructor runs;
        // {"onlinePaymentId":"a"} leaves the mask at -1 and takes the else branch instead.
        if (mask0 == -3) {
            return OnlinePaymentRequestParams(
                onlinePaymentId = onlinePaymentId
                    ?: throw Util.missingProperty(
                        "onlinePaymentId",
                        "onlinePaymentId",
                        reader
                    ),
                giftCards = giftCards,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OnlinePaymentRequestParams> =
                this.constructorRef ?: OnlinePaymentRequestParams::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Passes the mask and a null marker; bits still set tell Kotlin to use the declared
            // default, so giftCards becomes null.
            return localConstructor.newInstance(
                onlinePaymentId
                    ?: throw Util.missingProperty(
                        "onlinePaymentId",
                        "onlinePaymentId",
                        reader
                    ),
                giftCards,
                mask0,
                null
            )
        }
    }

    /**
     * Writes both keys every time, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: OnlinePaymentRequestParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onlinePaymentId")
        stringAdapter.toJson(writer, value_.onlinePaymentId)
        writer.name("giftCards")
        nullableListOfGiftCardInfoAdapter.toJson(writer, value_.giftCards)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OnlinePaymentRequestParams)"
}
