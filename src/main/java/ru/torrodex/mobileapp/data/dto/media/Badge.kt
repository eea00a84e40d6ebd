/*
 * Describes a badge by code, title, color and icon strings, all nullable, and lets it pass between
 * Android components as a Parcelable. The Parcel constructor reads the four strings in the same
 * order that writeToParcel writes them, so a change to one must be matched in the other.
 */
package ru.torrodex.mobileapp.data.dto.media

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Badge(
    @Json(name = "code") val code: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "color") val color: String? = null,
    @Json(name = "icon") val icon: String? = null
) : Parcelable {

    /**
     * Throws IllegalStateException when color is null or blank. Otherwise Color.parseColor turns a
     * string such as "#FF0000" into a packed ARGB int, so check color before reading this.
     */
    val colorInt: Int
        get() {
            if (color == null || color.isBlank()) {
                throw IllegalStateException("Color is null or empty")
            }

            return Color.parseColor(color)
        }

    val hasTitle: Boolean get() = !(title == null || title.isBlank())

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(color)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge {
            return Badge(parcel)
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }
}
