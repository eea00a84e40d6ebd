/*
 * Converts OnlinePaymentResponseData to and from JSON, handing each property to a nullable adapter
 * from the Moshi instance. Both properties have defaults, so no key is required: an empty object
 * yields an instance with both values null. Reading clears one mask bit for each key seen. The
 * adapter then picks the plain constructor or a cached, reflectively found default-argument
 * constructor.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnlinePaymentResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnlinePaymentResponseData>() {
    /**
     * Index 0 is onlinePaymentData and index 1 is giftCardPaymentsResult, matching the mask bits
     * cleared below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("onlinePaymentData", "giftCardPaymentsResult")

    private val nullableOnlinePaymentDataResponseItemAdapter:
            JsonAdapter<OnlinePaymentDataResponseItem?> =
        moshi.adapter(
            OnlinePaymentDataResponseItem::class.java, emptySet(), "onlinePaymentData"
        )

    private val nullableListOfGiftCartPaymentDataResponseItemAdapter:
            JsonAdapter<List<GiftCartPaymentDataResponseItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GiftCartPaymentDataResponseItem::class.java
            ),
            emptySet(), "giftCardPaymentsResult"
        )

    /**
     * Looked up on the first read that lacks a key and reused after that; Volatile makes the
     * stored value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<OnlinePaymentResponseData>? = null

    override fun fromJson(reader: JsonReader): OnlinePaymentResponseData {
        reader.beginObject()
        var onlinePaymentData: OnlinePaymentDataResponseItem? = null
        var giftCardPaymentsResult: List<GiftCartPaymentDataResponseItem>? = null
        // Bit 0 (value 1) tracks onlinePaymentData and bit 1 (value 2) tracks
        // giftCardPaymentsResult; a set bit means that key was not seen.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips an unrecognised key and its value, keeping the reader aligned on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null is accepted and still clears the bit, so the key counts as
                // present.
                0 -> {
                    onlinePaymentData = nullableOnlinePaymentDataResponseItemAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }

                1 -> {
                    giftCardPaymentsResult =
                        nullableListOfGiftCartPaymentDataResponseItemAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // Both keys seen gives -1 and -2 and -3 = -4; with only onlinePaymentData present the mask
        // is -2, so the else branch runs and giftCardPaymentsResult takes its default.
        if (mask0 == -4) {
            return OnlinePaymentResponseData(
                onlinePaymentData = onlinePaymentData,
                giftCardPaymentsResult = giftCardPaymentsResult,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OnlinePaymentResponseData> =
                this.constructorRef ?: OnlinePaymentResponseData::class.java.getDeclaredConstructor(
                    OnlinePaymentDataResponseItem::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter that the default-argument constructor
            // requires.
            return localConstructor.newInstance(
                onlinePaymentData,
                giftCardPaymentsResult,
                mask0,
                null
            )
        }
    }

    /**
     * Null input throws instead of writing null; otherwise both keys are always written in a fixed
     * order.
     */
    override fun toJson(writer: JsonWriter, value_: OnlinePaymentResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onlinePaymentData")
        nullableOnlinePaymentDataResponseItemAdapter.toJson(writer, value_.onlinePaymentData)
        writer.name("giftCardPaymentsResult")
        nullableListOfGiftCartPaymentDataResponseItemAdapter.toJson(
            writer,
            value_.giftCardPaymentsResult
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OnlinePaymentResponseData)"
}
