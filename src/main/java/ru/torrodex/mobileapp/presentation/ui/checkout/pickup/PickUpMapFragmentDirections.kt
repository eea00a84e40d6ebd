/*
 * Builds the NavDirections the pickup map navigates with. Two actions carry one argument each in a
 * Bundle, and the third carries none. Only the companion's factories can be reached, since the
 * constructor is private.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.pickup

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.delivery.PickUpListResponse
import ru.torrodex.mobileapp.domain.models.delivery.PickUpMeta

/**
 * Navigation actions of the pickup map, in the form safe-args gives them.
 */
class PickUpMapFragmentDirections private constructor() {

    /**
     * A data class, so two directions with equal lists compare equal. The Bundle key must match
     * the name the list screen reads.
     */
    private data class ActionDeliveryMapToList(val pickUpInfoList: PickUpListResponse) : NavDirections {
        override fun getActionId(): Int = R.id.action_delivery_map_to_list
        /**
         * bundleOf needs the value to be a type a Bundle can hold, such as Parcelable or
         * Serializable; otherwise it throws IllegalArgumentException.
         */
        override fun getArguments(): Bundle = bundleOf("pickUpInfoList" to pickUpInfoList)
    }

    private data class ActionDeliveryMapToFilter(val pickUpFilters: PickUpMeta) : NavDirections {
        override fun getActionId(): Int = R.id.action_delivery_map_to_filter
        override fun getArguments(): Bundle = bundleOf("pickUpFilters" to pickUpFilters)
    }

    companion object {
        /** To the list of the loaded pickup points. */
        fun actionDeliveryMapToList(pickUpInfoList: PickUpListResponse): NavDirections =
            ActionDeliveryMapToList(pickUpInfoList)

        /** To the filter of pickup types and services. */
        fun actionDeliveryMapToFilter(pickUpFilters: PickUpMeta): NavDirections =
            ActionDeliveryMapToFilter(pickUpFilters)

        /** Back to the delivery types. */
        fun actionPickupMapToTypes(): NavDirections = ActionOnlyNavDirections(R.id.action_pickup_map_to_types)
    }
}
