/*
 * Holds the possible dates and types for courier delivery, store pickup and pick-point pickup,
 * each as a string.
 */
package ru.torrodex.mobileapp.domain.models.product

data class LogisticInfo(
    val dateOfPossibleCourierDelivery: String,
    val dateOfPossibleSelfPickupFromStore: String,
    val dateOfPossibleSelfPickupFromPickPoint: String,
    val typeOfPossibleCourierDelivery: String,
    val typeOfPossibleSelfPickupFromStore: String,
    val typeOfPossibleSelfPickupFromPickPoint: String,
){
    /**
     * True only when all six fields are blank, so whitespace-only values count as empty and any
     * single non-blank field makes it false.
     */
    fun isEmpty(): Boolean {
        return dateOfPossibleCourierDelivery.isBlank() &&
                dateOfPossibleSelfPickupFromStore.isBlank() &&
                dateOfPossibleSelfPickupFromPickPoint.isBlank() &&
                typeOfPossibleCourierDelivery.isBlank() &&
                typeOfPossibleSelfPickupFromStore.isBlank() &&
                typeOfPossibleSelfPickupFromPickPoint.isBlank()
    }
}
