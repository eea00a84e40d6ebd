/*
 * Parcelable single store service with name, article, description and a Price; every field
 * defaults, so it can be built empty.
 */
package ru.torrodex.mobileapp.domain.models.stores

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.torrodex.mobileapp.domain.models.Price

@Parcelize
data class StoreServiceItem(
    var id: String = "",
    var name: String = "",
    var article: String = "",
    var description: String = "",
    var price: Price = Price()
) : Parcelable
