/*
 * Shows shops on a clustered Google map that can be swapped for a shop list, with a bottom sheet
 * giving details of a tapped marker. setupClusterManager loads shops by postal code through
 * ShopViewModel and passes the results to the value, empty and error handlers, which fill the
 * public fields that the click and menu code reads. onCreateView builds the view bindings by hand,
 * and every method that reads binding relies on it having run first. Camera moves go through
 * defaultZoom and isCameraLocked. onViewCreated listens for results that other destinations leave
 * in the back stack entry's SavedStateHandle.
 */
package ru.torrodex.mobileapp.presentation.ui.shop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.ResultObserver
import app.cart.UiEventObserver
import app.catalog.MetroAdapter
import checkout.prefs.RecipientPreferences
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import androidx.viewbinding.ViewBindings
import ru.torrodex.mobileapp.databinding.BottomSheetMapShopsBinding
import ru.torrodex.mobileapp.databinding.FragmentShopBinding
import app.dataevent.DataEventContext as DataEventObserver
import com.google.android.material.snackbar.Snackbar
import app.fragments.ClusterMapFragment.MarkerItem
import app.geo.ui.HiltShopsMapFragment
import app.geo.ui.ShopListAdapter
import app.geo.ui.ShopsMapBottomSheetCallback
import geo.ShopsMapEmptyBlock
import geo.ShopsMapErrorHandler
import app.geo.ui.ShopsMapResultObserver
import geo.ShopsMapValueHandler
import java.io.Serializable
import javax.inject.Inject
import region.RegionStorage
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.geo.City
import ru.torrodex.mobileapp.domain.models.stores.StoreList
import ru.torrodex.mobileapp.domain.models.stores.StoreListMeta

@AndroidEntryPoint
class ShopsMapFragment : HiltShopsMapFragment(), Toolbar.OnMenuItemClickListener,
    ShopListAdapter.StoreSelectionListener {

    /**
     * Scoped to this fragment. Its shopList is what the DataEventObserver in setupClusterManager
     * watches.
     */
    private val shopViewModel: ShopViewModel by viewModels()

    /**
     * Set only when the list/map toggle item is first clicked. Until then toggleListMapVisibility
     * switches the views but leaves the icon alone, because of the null-safe calls.
     */
    private var listMenuItem: MenuItem? = null

    /**
     * Outlives the view. onViewCreated uses it to flip a freshly inflated layout back to the list
     * when the list was showing before.
     */
    private var isMapVisible = true

    @Inject
    lateinit var prefsHelper: RecipientPreferences

    private var optionsMenu: Menu? = null
    /**
     * When non-null, its postal code decides which shops load. Otherwise the region stored in
     * preferences is used.
     */
    @JvmField
    var selectedCity: City? = null
    @JvmField
    var selectedFilters: Set<String>? = null
    var isUpdated: Boolean? = false

    /**
     * Searched by marker id in onClusterItemClick. While it is null, a marker tap still collapses
     * the sheet and moves the camera but fills in nothing.
     */
    @JvmField
    var allStores: List<StoreList.StoreListData>? = null
    var loadedStores: List<StoreList.StoreListData>? = null
    /**
     * Each Marker is removed from the map and the list is emptied in onViewCreated.
     */
    private val markersList: MutableList<Marker> = ArrayList()
    /**
     * Assigned in onCreateView. createMapView, getLocateButton, toggleListMapVisibility and
     * setAppBarVisible all read it, so they throw if called before that.
     */
    lateinit var binding: FragmentShopBinding
    lateinit var bottomSheetLayout: FrameLayout
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * The cast only narrows the binding field's type to MapView.
     */
    override fun createMapView(): MapView {
        return binding.mapView as MapView
    }

    /**
     * The super call runs first so the base cluster setup is in place before shops load and
     * handlers attach.
     */
    override fun setupClusterManager() {
        super.setupClusterManager()

        // Zoom 10 is used for location, move-request and list-selection camera moves. A marker tap
        // zooms to 17 instead.
        defaultZoom = 10f

        val city = selectedCity
        // An explicit city wins over the stored region. When no city is chosen, the !! throws if
        // preferences is still null.
        val uri = if (city == null) RegionStorage.getRegion(preferences!!).postalCode else city.postalCode
        // Загрузка магазинов
        uri?.let { shopViewModel.getShopList(it) }

        // Обработчик событий
        val eventObserver = DataEventObserver(this, null, this, shopViewModel.shopList)
        // The value, empty and error handlers each get this fragment so they can update its fields
        // and views.
        eventObserver.valueHandler = ShopsMapValueHandler(this)
        eventObserver.emptyAction = ShopsMapEmptyBlock(this)
        eventObserver.errorHandler = ShopsMapErrorHandler(this)

        // When the camera is not locked, both keys are set to empty strings. apply() writes them
        // asynchronously.
        if (!isCameraLocked) {
            prefsHelper.editor.putString(prefsHelper.cityChangedKey, "")
            prefsHelper.editor.putString(prefsHelper.shopServicesFiltersKey, "")
            prefsHelper.editor.apply()
        }
    }

    /**
     * The switch happens before the coordinate check, so a store with bad coordinates still
     * changes the view. Example: lat "55.7", lon "x" gives a toggle and then a return before
     * moveCamera.
     */
    override fun onStoreSelected(data: StoreList.StoreListData) {
        toggleListMapVisibility()
        // A store without coordinates brings the map back and leaves the camera where it is.
        val lat = data.coordinates.lat.toDoubleOrNull() ?: return
        val lon = data.coordinates.lon.toDoubleOrNull() ?: return
        // Uses the zoom set in setupClusterManager, which is 10 once that has run.
        moveCamera(
            LatLng(lat, lon),
            defaultZoom
        )
    }

    /**
     * A shop picked in the shop list (ClickActionHandler) is shown like a store picked on the map.
     */
    fun onShopSelected(data: StoreList.StoreListData) = onStoreSelected(data)

    /**
     * Gated the same way as onMoveRequested, so a locked camera ignores location fixes too.
     */
    override fun onLocationFound(lng: LatLng) {
        // Блокировка перемещения камеры
        if (!isCameraLocked) {
            moveCamera(lng, defaultZoom)
        }
    }

    override fun onMoveRequested(lng: LatLng) {
        // Блокировка перемещения камеры
        if (!isCameraLocked) {
            moveCamera(lng, defaultZoom)
        }
    }

    /**
     * Also decides whether setupClusterManager clears the city and filter preference keys.
     */
    var isCameraLocked: Boolean = false

    override fun getLocateButton(): View {
        return binding.navigateMapButton as ImageView
    }

    /**
     * Only keeps the menu. Nothing is inflated and super is not called, so the items handled in
     * onMenuItemClick come from the toolbar's own menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu = menu
    }

    /**
     * Binds views one by one and builds both binding objects by hand. It then sets up the bottom
     * sheet behaviour and the toolbar listener.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_shop, container, false)

        // Поиск обязательного дочернего view; при отсутствии — исключение с именем ресурса
        fun requireChild(parent: View, id: Int): View =
            ViewBindings.findChildViewById<View>(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Привязка view из fragment_shop
        val appBarLyt = requireChild(view, R.id.appBarLyt) as AppBarLayout
        // The bottom sheet root. Its children are looked up inside it, not inside the fragment
        // root.
        val sheetView = requireChild(view, R.id.bottom_sheet_map_shops)
        val addressTitlePreview = requireChild(sheetView, R.id.address_title_preview) as TextView
        // The root must be a FrameLayout, or this cast throws. It is passed twice to the binding,
        // once as root and once as the bottomMapShopsRl field.
        val bottomMapShopsRl = sheetView as FrameLayout
        val closeBottomSheet = requireChild(sheetView, R.id.close_bottom_sheet) as ImageView
        val closeBottomSheetPreview = requireChild(sheetView, R.id.close_bottom_sheet_preview) as ImageView
        val contactsLl = requireChild(sheetView, R.id.contacts__ll) as LinearLayout
        val contactsTitle = requireChild(sheetView, R.id.contacts_title) as TextView
        val contactsTv = requireChild(sheetView, R.id.contacts_tv) as TextView
        val detailInfoLl = requireChild(sheetView, R.id.detail_info_ll) as LinearLayout
        val directionBtn = requireChild(sheetView, R.id.direction_btn) as ImageView
        val directionBtnFull = requireChild(sheetView, R.id.direction_btn_full) as ImageView
        val metroLabel = requireChild(sheetView, R.id.metro_label) as TextView
        val metroLl = requireChild(sheetView, R.id.metro_ll) as LinearLayout
        val servicesLabel = requireChild(sheetView, R.id.services_label) as TextView
        val shopAddress = requireChild(sheetView, R.id.shop_address) as TextView
        val shopAddressLabel = requireChild(sheetView, R.id.shop_address_label) as TextView
        val shopAddressPreview = requireChild(sheetView, R.id.shop_address_preview) as TextView
        val shopHowToFind = requireChild(sheetView, R.id.shop_how_to_find) as TextView
        val shopHowToFindLl = requireChild(sheetView, R.id.shop_how_to_find_ll) as LinearLayout
        val shopMetroList = requireChild(sheetView, R.id.shop_metro_list) as RecyclerView
        val shopPhoneBtn = requireChild(sheetView, R.id.shop_phone_btn) as ImageView
        val shopServicesLl = requireChild(sheetView, R.id.shop_services_ll) as LinearLayout
        val shopTitle = requireChild(sheetView, R.id.shop_title) as TextView
        val shopsExpandedSheet = requireChild(sheetView, R.id.shops_expanded_sheet) as LinearLayout
        val shopsHalfExpandedSheet = requireChild(sheetView, R.id.shops_half_expanded_sheet) as LinearLayout
        val workingHours = requireChild(sheetView, R.id.working_hours) as TextView
        val workingHoursPreview = requireChild(sheetView, R.id.working_hours_preview) as TextView
        val workingHoursTitle = requireChild(sheetView, R.id.working_hours_title) as TextView
        // Argument order must match the binding constructor's parameter order. A swap of two views
        // of the same type would compile but bind the wrong views.
        val sheetBinding = BottomSheetMapShopsBinding(
            bottomMapShopsRl, addressTitlePreview, bottomMapShopsRl,
            closeBottomSheet, closeBottomSheetPreview, contactsLl, contactsTitle, contactsTv,
            detailInfoLl, directionBtn, directionBtnFull, metroLabel, metroLl,
            servicesLabel, shopAddress, shopAddressLabel, shopAddressPreview, shopHowToFind,
            shopHowToFindLl, shopMetroList, shopPhoneBtn, shopServicesLl,
            shopTitle, shopsExpandedSheet, shopsHalfExpandedSheet, workingHours,
            workingHoursPreview, workingHoursTitle
        )
        val locationLl = requireChild(view, R.id.location_ll) as LinearLayout
        val mapView = requireChild(view, R.id.mapView) as MapView
        val navigateMapButton = requireChild(view, R.id.navigate_map_button) as ImageView
        val shopListRw = requireChild(view, R.id.shop_list_rw) as RecyclerView
        val toolbar = requireChild(view, R.id.toolbar) as MaterialToolbar
        // The layout root has to be a RelativeLayout, or this throws ClassCastException.
        binding = FragmentShopBinding(
            view as RelativeLayout,
            appBarLyt, sheetBinding, locationLl, mapView, navigateMapButton,
            shopListRw, toolbar
        )

        bottomSheetLayout = sheetBinding.bottomMapShopsRl
        // The sheet starts hidden and stays hideable, so the close buttons and
        // toggleListMapVisibility can hide it fully. Marker taps bring it up collapsed.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.isFitToContents = true
        (binding.bottomSheetMapShops as BottomSheetMapShopsBinding).closeBottomSheet.setOnClickListener { BottomSheetBehavior.from(bottomSheetLayout).state = BottomSheetBehavior.STATE_HIDDEN }
        (binding.bottomSheetMapShops as BottomSheetMapShopsBinding).closeBottomSheetPreview.setOnClickListener { BottomSheetBehavior.from(bottomSheetLayout).state = BottomSheetBehavior.STATE_HIDDEN }

        // Обработчик состояния BottomSheet
        bottomSheetBehavior?.let { behavior ->
            val callback = ShopsMapBottomSheetCallback(this)
            // Receives the sheet's state and slide changes for the whole life of the view.
            behavior.addBottomSheetCallback(callback)
        }
        (binding.toolbar as MaterialToolbar).setOnMenuItemClickListener(this)

        return view

    }

    /**
     * Passes the shop address as a geo query so the maps app searches for it instead of using
     * coordinates. Setting the package targets only that app, so startActivity throws
     * ActivityNotFoundException if it is not installed.
     */
    fun openMapsApp(data: StoreList.StoreListData) {
        val uri = Uri.parse("geo:0,0?q=${data.address}")
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage("com.google.android.apps.maps")
        }
        startActivity(intent)
    }

    /**
     * Filled by the result handlers. While it is null the filter item shows a snackbar instead of
     * navigating.
     */
    @JvmField
    var storeListMeta: StoreListMeta? = null

    /**
     * Flips the list, map and location bar each on its own, then picks the icon and sheet state
     * from the list's new visibility. Example: list GONE and map VISIBLE become list VISIBLE and
     * map GONE. The sheet hides, the icon becomes the map icon, and isMapVisible becomes false.
     */
    private fun toggleListMapVisibility() {
        (binding.shopListRw as RecyclerView).visibility = if ((binding.shopListRw as RecyclerView).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        (binding.mapView as MapView).visibility = if ((binding.mapView as MapView).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        (binding.locationLl as LinearLayout).visibility = if ((binding.locationLl as LinearLayout).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        if ((binding.shopListRw as RecyclerView).visibility == View.VISIBLE) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            listMenuItem?.icon = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_map_24px
            )
            isMapVisible = false
        } else {
            isMapVisible = true
            listMenuItem?.icon = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_list_white
            )
        }
    }


    /**
     * Always returns false, even for the items it handles.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        when (menuItem?.itemId) {
            R.id.shop_map_list -> {
                listMenuItem = menuItem
                toggleListMapVisibility()
            }
            R.id.shop_map_filter -> {
                if (storeListMeta != null) {
                    val navController = findNavController()
                    val meta = storeListMeta!!
                    val bundle = Bundle()
                    // Checks at runtime how StoreListMeta can be put in a Bundle: Parcelable
                    // first, then Serializable. If it is neither, it throws.
                    if (Parcelable::class.java.isAssignableFrom(StoreListMeta::class.java)) {
                        bundle.putParcelable("storeMeta", meta)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(StoreListMeta::class.java)) {
                            throw UnsupportedOperationException(
                                StoreListMeta::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("storeMeta", meta as Serializable)
                    }
                    // The filter destination reads the meta under the "storeMeta" key.
                    navController.navigate(R.id.action_shop_map_to_filter, bundle, null)
                } else {
                    Snackbar.make(requireView(), "Фильтры недоступы", Snackbar.LENGTH_SHORT).show()
                }
            }
            else -> {}
        }
        return false
    }

    /**
     * Collapses the sheet, centres the camera on the marker at zoom 17, and fills the preview and
     * expanded parts from the store whose id equals the marker id. Returning true consumes the
     * click.
     */
    override fun onClusterItemClick(item: MarkerItem?): Boolean {
        BottomSheetBehavior.from(bottomSheetLayout).state = BottomSheetBehavior.STATE_COLLAPSED

        item?.let { moveCamera(it.position, 17f) }
        val selectedItem = allStores?.firstOrNull { it.id == item?.markerId }
        selectedItem?.let {
            val bottomSheet = binding.bottomSheetMapShops as BottomSheetMapShopsBinding
            bottomSheet.addressTitlePreview.text = it.name
            bottomSheet.workingHoursPreview.text = it.schedule
            bottomSheet.shopAddressPreview.text = it.address
            // The listener captures this store, so each tap replaces the previous one.
            bottomSheet.detailInfoLl.setOnClickListener { _ ->
                val fragment = ShopDetailFragment.newInstance(it, null)
                fragment.show(requireActivity().supportFragmentManager, "ShopDetailFragment")
            }

            bottomSheet.shopTitle.text = it.name
            bottomSheet.workingHours.text = it.schedule
            bottomSheet.shopAddress.text = it.address
            // A new layout manager and adapter are set on every marker tap, which replaces the
            // previous store's metro rows.
            bottomSheet.shopMetroList.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = MetroAdapter(it.metro)
                setHasFixedSize(false)
            }

            bottomSheet.contactsTv.text = it.phone
            val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            bottomSheet.shopServicesLl.visibility = if (it.serviceCategory.isNotEmpty()) View.VISIBLE else View.GONE
            // Cleared before adding, so repeated taps do not pile up service rows from earlier
            // stores.
            bottomSheet.shopServicesLl.removeAllViews()
            if (it.serviceCategory.isNotEmpty()) {
                it.serviceCategory.forEach { service ->
                    val serviceLayout = inflater.inflate(R.layout.item_shop_services, null)
                    serviceLayout.findViewById<TextView>(R.id.shop_service_name)!!.text = service.name
                    bottomSheet.shopServicesLl.addView(serviceLayout)
                }
            }
            bottomSheet.contactsLl.visibility = if (it.phone.isNotEmpty()) View.VISIBLE else View.GONE
            // No listener is set for an empty phone. The contacts block is hidden in that case.
            if (it.phone.isNotEmpty()) bottomSheet.shopPhoneBtn.setOnClickListener { _ ->
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + it.phone)))
            }
            bottomSheet.metroLl.visibility = if (it.metro.isEmpty()) View.GONE else View.VISIBLE
            bottomSheet.directionBtn.setOnClickListener { _ -> openMapsApp(it) }
        }
        return true
    }

    /**
     * Runs after onCreateView, so binding and the sheet already exist when the view is restored
     * and the result listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        val navBackStackEntry = navController.currentBackStackEntry
        val savedStateHandle = navBackStackEntry?.savedStateHandle

        // Обновляем карту
        if (!isMapVisible) {
            toggleListMapVisibility()
        }
        // Re-clusters items the cluster manager already holds, for the newly created map view.
        clusterManager?.cluster()

        // Old overlays are removed from the map before the list is cleared. map is used here only
        // for its side effect.
        markersList.map {
            it.remove()
        }
        // Clearing after the removes leaves no handles to overlays that are already gone.
        markersList.clear()


        // Every result key below is observed with the back stack entry as the lifecycle owner.
        // Each key gets its own observer and numeric code, and the two ShopsMapResultObserver
        // instances differ only by code. The !! cannot fail here, since savedStateHandle came from
        // that entry.
        savedStateHandle?.getLiveData<StoreList.StoreListData>("ZONE_RESULT")
            ?.observe(
                navBackStackEntry!!,
                ShopsMapResultObserver(
                    savedStateHandle,
                    this,
                    0
                )
            )

        // Filter results come back as a Bundle under "FILTER_RESULT".
        savedStateHandle?.getLiveData<Bundle>("FILTER_RESULT")
            ?.observe(
                navBackStackEntry!!,
                UiEventObserver(
                    savedStateHandle,
                    this,
                    5
                )
            )

        savedStateHandle?.getLiveData<Bundle>("LIST_RESULT")
            ?.observe(
                navBackStackEntry!!,
                ResultObserver(
                    savedStateHandle,
                    this,
                    4
                )
            )

        // Declared as nullable StoreListMeta, so this observer can receive null.
        savedStateHandle?.getLiveData<StoreListMeta?>("CITY_RESULT")?.observe(
            navBackStackEntry!!,
            ShopsMapResultObserver(
                savedStateHandle,
                this,
                1
            )
        )
    }

    // Дополнительная настройка карты здесь не требуется
    override fun setupViews() {}

    companion object {

        const val DEFAULT_INDEX: Int = 0
        /**
         * Static so the handler classes can show or hide the app bar of a given fragment. It
         * requires that fragment's binding.
         */
        @JvmStatic
        fun setAppBarVisible(fragment: ShopsMapFragment, isVisible: Boolean) {
            (fragment.binding.appBarLyt as AppBarLayout).visibility = when (isVisible) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
