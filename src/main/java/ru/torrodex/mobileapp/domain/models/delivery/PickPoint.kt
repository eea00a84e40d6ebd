/*
 * Immutable pickup location record with coordinates and prices kept as strings; unlike the other
 * delivery models here it does not implement Parcelable.
 */
package ru.torrodex.mobileapp.domain.models.delivery

data class PickPoint(
    val id: String,
    val name: String,
    val address: String,
    val deliveryPrice: String,
    val deliveryDate: String,
    val type: Type,
    val metro : List<Metro>,
    val workingHours : String,
    val point: Point,
    val icon: String
) {
    enum class Type {
        Store, PickPoint,
    }

    data class Metro(val name: String, val color: String)

    data class Point(val lat: String, val lon: String)
}
