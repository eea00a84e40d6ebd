/*
 * Moshi maps JSON into this category record, and it can also pass between Android components as a
 * Parcelable. writeToParcel writes the seven fields in a fixed order. The Parcel constructor,
 * called from CREATOR, reads them back in that same order, so the two must change together.
 */
package ru.torrodex.mobileapp.data.dto.categories

import android.os.Parcel
import android.os.Parcelable
import ru.torrodex.mobileapp.data.dto.media.Badge
import ru.torrodex.mobileapp.data.dto.media.MediaFormat
import com.squareup.moshi.Json

data class Category(
    @Json(name = "id")
    val id: Long? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "filterMap")
    var filterMap: Map<String, String>? = emptyMap(),

    @Json(name = "badge")
    val badge: Badge? = null,

    @Json(name = "media")
    val media: MediaFormat? = null
) : Parcelable {

    // Reads the fields in the same order as writeToParcel writes them
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readHashMap(String::class.java.classLoader) as? Map<String, String>,
        parcel.readParcelable(Badge::class.java.classLoader),
        parcel.readParcelable(MediaFormat::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used instead of writeLong so that a null id stays null; readValue returns
        // it as null or as a boxed Long.
        parcel.writeValue(id)
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(url)
        // A null filterMap is written as a null marker, so it reads back as null rather than as
        // the empty-map default.
        parcel.writeMap(filterMap)
        parcel.writeParcelable(badge, flags)
        parcel.writeParcelable(media, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds the static field it needs to unparcel a Category.
     */
    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category = Category(parcel)

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }
}
