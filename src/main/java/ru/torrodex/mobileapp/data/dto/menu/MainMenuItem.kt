/*
 * Maps a menu entry from JSON that can hold nested child entries, and lets it travel through
 * Android Parcels. The secondary constructor and writeToParcel handle the same three fields, so
 * their order must stay in step.
 */
package ru.torrodex.mobileapp.data.dto.menu

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.categories.Category

/**
 * Описывает один пункт главного меню.
 */
data class MainMenuItem(
    @Json(name = "category") val category: Category? = null,
    @Json(name = "isSport") val isSport: Boolean? = null,
    @Json(name = "items") val items: List<MainMenuItem>? = null
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them: category, isSport, then children;
     * readValue keeps a null isSport null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Category::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createTypedArrayList(MainMenuItem.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(category, flags)
        parcel.writeValue(isSport)
        // Each child is written through its own writeToParcel, so nested menus are written
        // recursively.
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainMenuItem> {
        override fun createFromParcel(parcel: Parcel): MainMenuItem {
            return MainMenuItem(parcel)
        }

        override fun newArray(size: Int): Array<MainMenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
