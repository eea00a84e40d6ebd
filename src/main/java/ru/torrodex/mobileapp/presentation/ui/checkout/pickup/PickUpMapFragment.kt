/*
 * Shows pickup points as clustered markers on a map and lets the user choose one through a bottom
 * sheet. The base class's cluster setup, overridden here, has two paths. Normally it clears the
 * stored filter, loads the list through the activity-scoped OrderingViewModel and draws markers.
 * When a filter or list result has come back, it reuses the held pickupInfos to hide points or to
 * focus the chosen one. A marker click fills the sheet; Apply posts the point to pickupLiveData,
 * whose observer takes it once and passes it on. The toolbar menu opens the list screen (after
 * distances are computed) or the filter screen.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.pickup

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torrodex.mobileapp.databinding.PickUpMapBinding
import app.fragments.ClusterMapFragment.MarkerItem
import app.catalog.MetroAdapter
import app.checkout.pickup.PickUpMapFragmentArgs
import app.checkout.pickup.PickUpMapFragmentBase
import app.dataevent.DataEventContext
import app.listeners.ClickDispatchListener
import app.observers.ClickDispatcher
import app.utils.convertHtmltoString
import checkout.prefs.RecipientPreferences
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.delivery.PickUpListResponse
import ru.torrodex.mobileapp.domain.models.delivery.PickUpMeta
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

/**
 * Hilt injects prefsHelper. The class is its own toolbar menu listener, registered in
 * onViewCreated.
 */
@AndroidEntryPoint
class PickUpMapFragment : PickUpMapFragmentBase(), Toolbar.OnMenuItemClickListener {

    /**
     * Only its editor is used, to drop the stored pickup filter before a fresh list load.
     */
    @Inject
    lateinit var prefsHelper: RecipientPreferences

    private lateinit var binding: PickUpMapBinding

    private lateinit var bottomSheetLayout: RelativeLayout
    /**
     * Set in onViewCreated from bottomMapPickRl and null until then, so the safe calls on it do
     * nothing before setup.
     */
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>? = null
    private val orderingViewModel: OrderingViewModel by activityViewModels()
    private val args: PickUpMapFragmentArgs by navArgs()

    /**
     * Taken from the meta of the last list response; the filter menu item does nothing until this
     * is set.
     */
    private var pickUpMeta: PickUpMeta? = null
    /**
     * The marker now drawn with the highlight icon, kept so the next selection can restore its
     * normal icon.
     */
    @JvmField
    var selectedMarker: MarkerItem? = null
    /**
     * Points from the last load. Their filteredHide and distance fields are changed in place by
     * the filter branch and the list menu item.
     */
    private var pickupInfos: List<PickupInfo>? = null
    private var pickUpListResponse: PickUpListResponse? = null
    /**
     * The point whose details fill the sheet. Its type decides which icon selectedMarker gets back
     * when another marker is chosen.
     */
    @JvmField
    var shownPickupInfo: PickupInfo? = null
    @JvmField
    var pickupFilters: PickUpFilterFragment.PickupFilters? = null
    @JvmField
    var selectedPickupInfo: PickupInfo? = null
    /**
     * True once a filter or list result has arrived. The camera is then not moved to the user's
     * position, and the cluster setup reuses pickupInfos instead of reloading.
     */
    @JvmField
    var filterMode: Boolean = false
    /**
     * Which result arrived last; null and NONE make the filter-mode branch do nothing.
     */
    @JvmField
    var resultMode: PickUpResult? = null
    /**
     * Starts at latitude and longitude 0.0 and is updated by onLocationFound; menu distances are
     * measured from it.
     */
    private var currentLocation = Location("")

    /**
     * The binding must be set here before any other callback touches views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PickUpMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLocateButton(): View {
        return binding.navigateMapButton
    }

    override fun setupViews() {
    }

    override fun createMapView(): MapView {
        return binding.mapView
    }

    /**
     * Returning true marks the click as handled, so the cluster manager's default marker handling
     * does not also run.
     */
    override fun onClusterItemClick(marker: MarkerItem?): Boolean {
        selectMarker(marker)
        return true
    }

    /**
     * The position is stored even in filter mode so list distances stay correct; only the camera
     * jump is skipped, which keeps a returned filter or list view in place.
     */
    override fun onLocationFound(location: LatLng) {
        currentLocation.latitude = location.latitude
        currentLocation.longitude = location.longitude
        if (!filterMode) {
            moveCamera(
                latLng = location,
                zoomLevel = defaultZoom
            )
        }
    }

    override fun onMoveRequested(location: LatLng) {
        if (!filterMode) {
            moveCamera(
                latLng = location,
                zoomLevel = defaultZoom
            )
        }
    }

    /**
     * Restores the previous marker's icon, highlights the new one with the point icon, then fills
     * the sheet from the matching point. shownPickupInfo still holds the previous point at this
     * moment, so a previous DECAOZON marker gets the ozon icon back.
     */
    private fun selectMarker(marker: MarkerItem?) {
        selectedMarker?.let { selected ->
            shownPickupInfo?.let {
                clusterRenderer?.getMarker(selected)?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        getMarkerIcon(it)
                    )
                )
            }
        }

        selectedMarker = marker
        clusterRenderer?.getMarker(marker)?.setIcon(
            BitmapDescriptorFactory.fromResource(R.drawable.point)
        )

        // The sheet is collapsed through the layout first, so it shows even if it was hidden.
        BottomSheetBehavior.from(bottomSheetLayout).state =
            BottomSheetBehavior.STATE_COLLAPSED
        // Looks up the point whose id equals the marker's id; everything below fills the sheet
        // from that point.
        pickupInfos?.first { it.id == marker?.markerId }?.let {
            binding.bottomSheetMapPickup.pickupTitle.text = it.name
            binding.toolbar.title = it.name
            val metroAdapter = it.metro?.let { metro -> MetroAdapter(metro) }
            binding.bottomSheetMapPickup.pickupMetroList.run {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = metroAdapter
                setHasFixedSize(false)
            }
            // Closing collapses the sheet rather than hiding it, so the map stays covered by the
            // short view.
            binding.bottomSheetMapPickup.closeBottomSheet.setOnClickListener {
                bottomSheetBehavior?.state =
                    BottomSheetBehavior.STATE_COLLAPSED
            }
            // This listener replaces the one set in onViewCreated, so Apply now posts the point on
            // screen rather than selectedPickupInfo.
            binding.bottomSheetMapPickup.pickupApplyBtn.setOnClickListener { _ ->
                orderingViewModel.pickupLiveData.postValue(
                    DataEvent(
                        DataEvent.Status.SUCCESS,
                        it,
                        null
                    )
                )
            }
            // Schedule entries separated by "; " each go on their own line; "Mon-Fri 10-20; Sat
            // 10-18" becomes two lines.
            binding.bottomSheetMapPickup.workingHoursPreview.text =
                it.schedule?.replace("; ", "\n")
            binding.bottomSheetMapPickup.workingHours.text =
                it.schedule?.replace("; ", "\n")
            binding.bottomSheetMapPickup.servicesContainer.visibility =
                if (!it.services.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Emptied first so a second selection does not append to the previous point's
            // services.
            binding.bottomSheetMapPickup.pickupServicesLl.removeAllViews()
            it.services?.forEach { service ->
                val serviceView = TextView(requireContext())
                serviceView.text = service.name
                binding.bottomSheetMapPickup.pickupServicesLl.addView(serviceView)
            }
            binding.bottomSheetMapPickup.pickupAddress.text =
                "${it.address?.street} ${it.address?.house} ${it.address?.building}"
            // The direction label and text show only for a non-empty locationInfo, whose HTML is
            // turned into plain text.
            binding.bottomSheetMapPickup.pickupDirectionText.visibility = if (!it.locationInfo.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.bottomSheetMapPickup.pickupDirectionLabel.visibility = if (!it.locationInfo.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.bottomSheetMapPickup.pickupDirectionText.text = it.locationInfo?.convertHtmltoString()
            // Shows the pickup date and the price in rubles.
            binding.bottomSheetMapPickup.pickupDatePrice.text =
                "Можно забрать с ${it.deliveryDate}, ${it.deliveryPrice} ₽"
            bottomSheetBehavior?.state =
                BottomSheetBehavior.STATE_COLLAPSED
            // Set last, so the next selectMarker call restores this marker's icon from this
            // point's type.
            shownPickupInfo = it
        }
    }

    /**
     * BETA_PRO points whose name contains "Pick" (case-sensitive) get pickpoint and other BETA_PRO
     * points get russian_post. DECAOZON gets ozon, and any other code, null included, gets the
     * shop icon.
     */
    private fun getMarkerIcon(it: PickupInfo): Int {
        return when (it.deliveryTypeCode) {
            "BETA_PRO" -> {
                if (it.name?.contains("Pick") == true) {
                    R.drawable.pickpoint
                } else {
                    R.drawable.russian_post
                }
            }
            "DECAOZON" -> R.drawable.ozon
            else -> R.drawable.ic_shop_bitmap
        }
    }


    /**
     * Swaps the short hours preview with the full details block; exactly one of the two is
     * visible.
     */
    private fun detailsVisibility(visible: Boolean) {
        binding.bottomSheetMapPickup.workingHoursPreview.isVisible = !visible
        binding.bottomSheetMapPickup.detailInfoLl.isVisible = visible
    }

    /**
     * Runs the base setup first, then takes one of the two paths chosen by filterMode.
     */
    override fun setupClusterManager() {
        super.setupClusterManager()
        if (filterMode) {
            when (resultMode) {
                PickUpResult.FILTER -> {
                    // A point stays visible only if its type is in typeFilters and it offers every
                    // code in servicesFilters. With types {A} and services {X, Y}, a type-A point
                    // with only X is hidden. Null filters hide every point.
                    val pickupFilter = pickupFilters
                    pickupInfos?.forEach {
                        if (pickupFilter?.typeFilters?.contains(it.type) == true) {
                            // Reset to false first, so a hide left over from an earlier filter
                            // does not stick.
                            it.filteredHide = false
                            pickupFilter?.servicesFilters?.forEach { serviceCode ->
                                if (it.services?.any { service -> service.code == serviceCode } != true) {
                                    it.filteredHide = true
                                }
                            }
                        } else {
                            it.filteredHide = true
                        }
                    }
                    rebuildMarkers()
                }
                PickUpResult.LIST -> {
                    // Markers are redrawn, the item matching the chosen point is found and the
                    // camera animates to it. Two seconds later the same item is clicked to open
                    // its sheet. The view check skips that click if the view was destroyed
                    // meanwhile.
                    rebuildMarkers()
                    clusterManagerAlgorithm.items
                        .first {
                            it?.markerId == selectedPickupInfo?.id
                        }.let {
                            animateCamera(it.position)
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    if (view != null) onClusterItemClick(it)
                                }, 2000
                            )
                        }
                }
                else -> {
                }
            }
        } else {
            // Putting null for the key removes it from the preferences, so an earlier filter is
            // not reused.
            with(prefsHelper) {
                editor.putString(pickUpFilterKey, null)
                editor.apply()
            }
            // LOADING is posted before the load starts on the IO dispatcher in the view model's
            // own scope.
            orderingViewModel.mutablePickupListEvents.postValue(
                DataEvent(DataEvent.Status.LOADING, null, null)
            )
            orderingViewModel.viewModelScope.launch(Dispatchers.IO) {
                orderingViewModel.loadPickupList()
            }
            val pickupListContext =
                DataEventContext(this, null, this, orderingViewModel.pickupListEvents)
            // Each delivered response replaces the held points and the response. Meta is replaced
            // only when present, and markers are redrawn.
            pickupListContext.valueHandler = { event ->
                pickupInfos = event.items
                pickUpListResponse = event
                event.meta?.let { meta ->
                    pickUpMeta = meta
                }
                rebuildMarkers()
            }
            // Empty and error results leave the current markers as they are.
            pickupListContext.emptyAction = {
            }
            pickupListContext.errorHandler = {
            }
        }
    }

    private fun rebuildMarkers() {
        // A map set up twice (once more when the location permission is found granted) has had
        // two cluster managers; markers drawn by the older one are taken off too.
        map.clear()
        markerItems.clear()
        clusterManager?.clearItems()
        // An empty or null list adds no items, but cluster() still runs, so the cleared map is
        // redrawn empty.
        if (!pickupInfos.isNullOrEmpty()) {
            pickupInfos?.forEach {
                if (!it.filteredHide) {
                    // Points hidden by the filter or lacking either coordinate add no marker.
                    val latitude = it.point?.lat?.toDouble()
                    val longitude = it.point?.lon?.toDouble()
                    // The marker title carries the name, pickup date and price; the snippet stays
                    // blank.
                    val snippet =
                        "${it.name} ${it.deliveryDate} ${it.deliveryPrice} ₽"
                    if (latitude != null && longitude != null) {
                        // A pickup point without an id adds no entry
                        val item = it.id?.let { id ->
                            MarkerItem(
                                lat = latitude,
                                lng = longitude,
                                title = snippet,
                                snippet = "",
                                markerId = id,
                                iconBitmap = BitmapDescriptorFactory.fromResource(getMarkerIcon(it))
                            )
                        }
                        if (item != null) markerItems.add(item)
                    }
                }
            }
            clusterManager?.addItems(markerItems)
        }
        // The markers are drawn from the items only when the manager clusters them.
        clusterManager?.cluster()
    }

    /**
     * The menu always returns false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.pick_map_list -> {
                // The distance in kilometres is computed for each point with coordinates, and the
                // held points are sorted by it before the list screen opens.
                pickupInfos?.forEach {
                    val latitude = it.point?.lat?.toDouble()
                    val longitude = it.point?.lon?.toDouble()
                    if (latitude != null && longitude != null) {
                        val markerLocation = Location("")
                        markerLocation.latitude = latitude
                        markerLocation.longitude = longitude
                        // distanceTo gives metres, so 2500 m is stored as 2.5.
                        it.distance = markerLocation.distanceTo(currentLocation) / 1000
                    }
                }
                pickupInfos = pickupInfos?.sortedWith(compareBy {
                    it.distance
                })
                // The list screen receives the held response.
                pickupInfos?.let {
                    val action =
                        PickUpMapFragmentDirections.actionDeliveryMapToList(
                            pickUpListResponse!!
                        )
                    findNavController().navigate(action)
                }
            }
            R.id.pick_map_filter -> {
                // Filtering can open only after a response has supplied meta.
                pickUpMeta?.let {
                    val action =
                        PickUpMapFragmentDirections.actionDeliveryMapToFilter(
                            pickUpMeta!!
                        )
                    findNavController().navigate(action)
                }
            }
        }
        return false
    }

    /**
     * The observers below watch values stored under these keys on this entry's saved state. Either
     * one switches on filter mode and records the result.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = NavHostFragment.findNavController(this)
        val backStackEntry = navController.currentBackStackEntry
        val savedStateHandle = backStackEntry?.savedStateHandle
        savedStateHandle?.getLiveData<PickUpFilterFragment.PickupFilters>("FILTER_RESULT")
            ?.observe(backStackEntry!!) { filters ->
                resultMode = PickUpResult.FILTER
                filterMode = true
                pickupFilters = filters
            }
        savedStateHandle?.getLiveData<PickupInfo>("LIST_RESULT")
            ?.observe(backStackEntry!!) { pickupInfo ->
                resultMode = PickUpResult.LIST
                filterMode = true
                selectedPickupInfo = pickupInfo
            }

        // The first Apply listener posts selectedPickupInfo; selectMarker later replaces it.
        binding.bottomSheetMapPickup.pickupApplyBtn.setOnClickListener {
            orderingViewModel.pickupLiveData
                .postValue(
                    DataEvent(
                        DataEvent.Status.SUCCESS,
                        selectedPickupInfo,
                        null
                    )
                )
        }
        // The sheet's details open the shown point's details screen.
        binding.bottomSheetMapPickup.detailInfoLl.setOnClickListener(ClickDispatcher(this, 11))
        // The sheet starts hidden and may be hidden again.
        binding.bottomSheetMapPickup.run {
            bottomSheetLayout = bottomMapPickRl
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
            bottomSheetBehavior?.apply {
                state = BottomSheetBehavior.STATE_HIDDEN
                isHideable = true
            }
            bottomSheetBehavior?.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // Hidden and settling show the map and app bar. Expanded hides them and shows the
                // full details. Collapsed, dragging and half-expanded show the short preview's
                // counterpart.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            updateMapVisibility(true)
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            detailsVisibility(true)
                        }
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            detailsVisibility(true)
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            detailsVisibility(false)
                            updateMapVisibility(false)
                        }
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            detailsVisibility(true)
                        }
                        BottomSheetBehavior.STATE_SETTLING -> {
                            updateMapVisibility(true)
                        }
                    }
                }
            })
        }

        // With a back stack size of 0, both setNavigation and the toolbar's navigation button lead
        // to the types screen; otherwise the button navigates up.
        when (getBackStackSize()) {
            0 -> {
                setNavigation(true, PickUpMapFragmentDirections.actionPickupMapToTypes())
                binding.toolbar.setNavigationOnClickListener {
                    findNavController().navigate(PickUpMapFragmentDirections.actionPickupMapToTypes())
                }
            }
            else -> {
                binding.toolbar.setNavigationOnClickListener {
                    findNavController().navigateUp()
                }
            }
        }
        binding.toolbar.setOnMenuItemClickListener(this)
        // The point posted by Apply goes on to the split order; it is taken once, so coming back
        // to the map does not send it again.
        orderingViewModel.pickupLiveData.observe(viewLifecycleOwner) { event ->
            event?.data?.let {
                // Setting null makes the observer fire again with null, which the let skips.
                orderingViewModel.pickupLiveData.value = null
                ClickDispatchListener(this, it, 2).onClick(null)
            }
        }

        // Called last, after the result observers, sheet and toolbar are in place.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The app bar and map are hidden together while the sheet is fully expanded.
     */
    private fun updateMapVisibility(isVisible: Boolean) {
        binding.appBarLyt.isVisible = isVisible
        binding.mapView.isVisible = isVisible
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        // The sheet callback's forms of the two visibility switches.
        @JvmStatic
        fun updateMapVisibility(fragment: PickUpMapFragment, isVisible: Boolean) =
            fragment.updateMapVisibility(isVisible)

        @JvmStatic
        fun updateDetailVisibility(fragment: PickUpMapFragment, visible: Boolean) =
            fragment.detailsVisibility(visible)
    }

    /**
     * NONE, like null, makes the filter-mode branch do nothing.
     */
    enum class PickUpResult {
        FILTER, LIST, NONE
    }
}
