/*
 * Groups image formats, video strings and gif strings and makes them Parcelable by hand.
 * writeToParcel and Creator.createFromParcel must keep the same order: images first, then videos,
 * then gifs.
 */
package ru.torrodex.mobileapp.data.dto.media

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Gallery(
        @Json(name = "images") val images: List<MediaFormat>? = null,
        @Json(name = "videos") val videos: List<String>? = null,
        @Json(name = "gifs") val gifs: List<String>? = null
) : Parcelable {

    /**
     * Images are written inline without class names: a presence flag, then the count, then each
     * MediaFormat's own fields. Two images therefore give 1, 2 and two pairs of strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(images.size)
            images.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeStringList(videos)
        out.writeStringList(gifs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Gallery> = Creator()
    }

    class Creator : Parcelable.Creator<Gallery> {

        override fun newArray(size: Int): Array<out Gallery?>? {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Gallery {
            // A 0 flag restores a null list rather than an empty one, so null and empty stay
            // distinct after a round trip.
            val images: List<MediaFormat>? = if (parcel.readInt() == 0)
                null
            else {
                val size = parcel.readInt()
                ArrayList<MediaFormat>(size).apply {
                    repeat(size) {
                        this.add(MediaFormat.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val videos = parcel.createStringArrayList()
            val gifs = parcel.createStringArrayList()
            return Gallery(images, videos, gifs)
        }
    }
}
