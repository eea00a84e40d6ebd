/*
 * Lets the user pin a courier-delivery point on a map. onCreateView inflates the layout, hides the
 * bottom sheet and wires the apply button, and the overrides hand the map view and locate button
 * to the base class. When setupViews runs, it expands the sheet, reverse-geocodes the camera's
 * centre to one address, keeps it in address and shows its first line as the sheet title. The
 * apply button is enabled only when that address has both a thoroughfare and a sub-thoroughfare.
 * onCreateView must run before the other overrides, since binding and bottomSheetLayout are
 * lateinit.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery

import android.location.Address
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.torrodex.mobileapp.databinding.FragmentDeliveryMapBinding
import app.checkout.delivery.DeliveryMapFragmentBase
import app.fragments.FragmentClickListener
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel
import java.io.IOException

class DeliveryMapFragment : DeliveryMapFragmentBase() {

    companion object {
        /**
         * Index of the address line used as the title; 0 is the first line.
         */
        private const val DEFAULT_VALUE = 0
    }

    val orderingViewModel: OrderingViewModel by activityViewModels()
    /**
     * Last geocoded result, or null when the lookup found nothing or threw.
     */
    var address: Address? = null
    private lateinit var binding: FragmentDeliveryMapBinding
    private lateinit var bottomSheetLayout: RelativeLayout

    override fun setupClusterManager() {
    }

    override fun getLocateButton(): View =
        binding.navigateMapButton

    override fun setupViews() {
        val sheetLayout: RelativeLayout = bottomSheetLayout
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheetLayout)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The camera target is the map's centre, which is taken as the pinned point.
        val geoLatLng: LatLng = mMap.cameraPosition.target

        try {
            // Asks for at most one result; the platform geocoder can throw IOException when the
            // lookup fails, for example with no network.
            val addresses: List<Address>? = geocoder.getFromLocation(geoLatLng.latitude, geoLatLng.longitude, 1)
            address = if (addresses.isNullOrEmpty()) null else addresses[0]
            // For example, an address with a street but no sub-thoroughfare leaves Apply disabled.
            binding.bottomSheetMapCourier.pickupApplyBtn.isEnabled = address?.thoroughfare != null && address?.subThoroughfare != null
        } catch (ioException: IOException) {
            ioException.message?.let { Log.e("getAddressFromLatLong", it) }
            // Clears any address from an earlier call so a stale result is not kept after a failed
            // lookup.
            address = null
        }

        try {
            // A null address leaves the title empty; getAddressLine throws
            // IndexOutOfBoundsException when the address has no lines, which is caught below.
            binding.bottomSheetMapCourier.addressTitle.text = address?.getAddressLine(DEFAULT_VALUE)
        } catch (e: IndexOutOfBoundsException) {
            binding.bottomSheetMapCourier.addressTitle.text = "Недействительный адрес"
        }
    }

    override fun createMapView(): MapView = binding.mapView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeliveryMapBinding.inflate(inflater, container, false)

        bottomSheetLayout = binding.bottomSheetMapCourier.bottomMapPickRl
        // The sheet starts hidden and becomes visible only when setupViews expands it.
        BottomSheetBehavior.from(bottomSheetLayout).state = BottomSheetBehavior.STATE_HIDDEN
        // Apply hands the pinned address's first suggestion back to the form as MAP_RESULT.
        binding.bottomSheetMapCourier.pickupApplyBtn.setOnClickListener(FragmentClickListener(this, 5))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }
}
