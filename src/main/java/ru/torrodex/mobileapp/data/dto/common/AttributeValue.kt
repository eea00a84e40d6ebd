package ru.torrodex.mobileapp.data.dto.common

import android.os.Parcel
import android.os.Parcelable
import app.util.check.p_2
import app.util.check.r_2

@r_2(generateAdapter = true)
data class AttributeValue(
    @p_2(name = "name")
    val name: String? = null,
    @p_2(name = "description")
    val description: String? = null,
    @p_2(name = "value")
    val value: String? = null,
    @p_2(name = "icon")
    val icon: String? = null,
    @p_2(name = "color")
    val color: String? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeValue> = Creator()
    }

    class Creator : Parcelable.Creator<AttributeValue> {
        override fun createFromParcel(parcel: Parcel) = AttributeValue(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AttributeValue>(size)
    }

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel. All five are strings, so swapping
     * two writes silently swaps fields instead of failing.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
        out.writeString(value)
        out.writeString(icon)
        out.writeString(color)
    }
}
