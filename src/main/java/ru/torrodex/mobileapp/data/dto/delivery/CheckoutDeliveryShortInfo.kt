/*
 * Pairs optional pickup and courier delivery info for checkout; Moshi reads it through its own
 * adapter, and Parcelize lets it travel in Android bundles.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CheckoutDeliveryShortInfo(
    @Json(name = "pickupDelivery")
    val pickupDelivery: DeliveryTypeInfo? = null,

    @Json(name = "courierDelivery")
    val courierDelivery: DeliveryTypeInfo? = null
) : Parcelable
