/*
 * Provides a base for map screens that centers a Google map on the device location once location
 * permission is held. onViewCreated wires the locate button, gets the MapView from the subclass
 * and calls setupMap. setupMap resumes the view, requests the map asynchronously and starts
 * location updates. While permissionRequired is true, starting updates checks fine and coarse
 * location instead and requests them if needed, and every path leads back to setupMap. A one-shot
 * GPS listener then either moves the camera or hands the fix to onLocationFound, and onDestroyView
 * unregisters it.
 */
package app.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng

abstract class MapFragment : BaseFragment() {

    /**
     * Compared with == true, so null counts as false. When it is true, the next GPS fix centers
     * the camera instead of going to onLocationFound.
     */
    var pendingCenter: Boolean? = false
    /**
     * Registered as a field initializer, since activity result launchers must be registered before
     * the fragment is created. A single denied permission ends the callback with nothing changed;
     * only when all are granted is the flag cleared and the map set up again.
     */
    val permissionLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { perms ->
            perms.values.forEach { granted ->
                if (!granted) return@registerForActivityResult
            }
            permissionRequired = false
            setupMap()
        }
    /**
     * Reading this before mMap is assigned throws UninitializedPropertyAccessException, which is
     * why the location callbacks check isInitialized first.
     */
    val map: GoogleMap
        get() = mMap

    var defaultZoom: Float = 17.0f
    /**
     * Starts true, so the first setupMap goes through requestLocationPermissions before any
     * location request.
     */
    var permissionRequired = true
    @JvmField
    var preferences: SharedPreferences? = null
    lateinit var geocoder: Geocoder
    lateinit var mMap: GoogleMap
    var mapView: MapView? = null
    /**
     * Kept so that a later request and onDestroyView can unregister the previous listener.
     */
    private var gpsListener: LocationListener? = null

    abstract fun setupViews()
    abstract fun setupClusterManager()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getLocateButton().setOnClickListener {
            requestLocationPermissions()
        }

        mapView = createMapView()

        // The MapView needs its lifecycle calls forwarded by hand: onCreate receives the saved
        // state here, and setupMap calls onResume.
        mapView?.onCreate(savedInstanceState)
        geocoder = Geocoder(requireContext())
        // On first view creation permissionRequired is still true, so this leads to the permission
        // check. If the permissions are already granted, the map is set up a second time at once;
        // if any are missing, the request is launched.
        setupMap()
    }

    override fun onDestroyView() {
        gpsListener?.let {
            (requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .removeUpdates(it)
        }
        gpsListener = null
        super.onDestroyView()
    }

    abstract fun getLocateButton(): View

    abstract fun createMapView(): MapView?

    fun requestLocationPermissions() {
        // Collects only the denied permissions; with both granted, no dialog is shown.
        val missingPerms = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {
            missingPerms.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {
            missingPerms.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (missingPerms.isEmpty()) {
            permissionRequired = false
            setupMap()
            return
        }

        permissionLauncher.launch(missingPerms.toTypedArray())
    }

    fun setupMap() {
        mapView?.onResume()
        // Each call asks for the map again with a new handler.
        mapView?.getMapAsync(MapReadyHandler(this))
        startLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        if (!permissionRequired) {
            val locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            // The last known location gives an early centering; it can be null and the map may not
            // be ready yet, so both are checked.
            locationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null && ::mMap.isInitialized) {
                    moveCamera(LatLng(location.latitude, location.longitude))
                }
            }
            val locationManager =
                requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Drops any earlier listener, so repeated setupMap calls leave at most one
                // registered.
                gpsListener?.let { locationManager.removeUpdates(it) }
                // Asks for at least 1000 ms and 50 m between updates, though the listener removes
                // itself after the first fix.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    1000L,
                    50f,
                    object : LocationListener {
                        override fun onLocationChanged(location: Location) {
                            if (!::mMap.isInitialized) return
                            val currentLatLng =
                                LatLng(location.latitude, location.longitude)
                            if (pendingCenter == true) {
                                pendingCenter = false
                                moveCamera(
                                    LatLng(
                                        location.latitude,
                                        location.longitude
                                    )
                                )
                            } else {
                                onLocationFound(
                                    LatLng(
                                        location.latitude,
                                        location.longitude
                                    )
                                )
                            }
                            // remove location callback
                            locationManager.removeUpdates(this)
                        }

                        override fun onStatusChanged(
                            provider: String?,
                            status: Int,
                            extras: Bundle?
                        ) {
                        }

                        override fun onProviderEnabled(provider: String) {
                        }

                        override fun onProviderDisabled(provider: String) {
                        }
                    }.also { gpsListener = it })
            }
        } else {
            requestLocationPermissions()
        }
    }

    /**
     * Moves without animation; the zoom defaults to defaultZoom, which is 17 unless changed.
     */
    fun moveCamera(latLng: LatLng, zoomLevel: Float = defaultZoom) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
    }

    /**
     * Moves the camera to [latLng] at the default zoom with the map's animation.
     */
    fun animateCamera(latLng: LatLng) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultZoom))
    }

    /**
     * Hook for subclasses; by default it only recenters the camera at the default zoom.
     */
    open fun onLocationFound(lng: LatLng) {
        moveCamera(lng, defaultZoom)
    }

    /**
     * Has the same default as onLocationFound but is kept as a separate override point.
     */
    open fun onMoveRequested(lng: LatLng) {
        moveCamera(lng, defaultZoom)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
