/*
 * Holds one image reference as either a media string or a pixl id. It can be read from JSON and
 * written to a Parcel as two strings.
 */
package ru.torrodex.mobileapp.data.dto.media

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MediaFormat(
        @Json(name = "media") val media: String? = null,
        @Json(name = "pixl") val pixlId: String? = null
) : Parcelable {

    /**
     * Prefers media and falls back to pixlId, so it is null only when both are null.
     */
    val firstAvailableImage: String? get() = media ?: pixlId

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(media)
        out.writeString(pixlId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MediaFormat> = Creator()
    }

    class Creator : Parcelable.Creator<MediaFormat> {

        override fun newArray(size: Int): Array<out MediaFormat?>? {
            return arrayOfNulls(size)
        }

        /**
         * Reads media and then pixlId, matching the order in which writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): MediaFormat {
            return MediaFormat(parcel.readString(), parcel.readString())
        }

    }
}
