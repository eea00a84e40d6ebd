package app.fragments

import app.checkout.pickup.ClusterRenderer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.Algorithm
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm

abstract class ClusterMapFragment : MapFragment(),
    ClusterManager.OnClusterItemClickListener<ClusterMapFragment.MarkerItem> {

    var clusterManager: ClusterManager<MarkerItem>? = null
    var items = ArrayList<MarkerItem?>()
    lateinit var clusterRenderer: ClusterRenderer
    var clusterAlgorithm: Algorithm<MarkerItem> = NonHierarchicalDistanceBasedAlgorithm<MarkerItem>()

    /**
     * The markers shown, under the name the pickup map uses for [items].
     */
    val markerItems: ArrayList<MarkerItem?>
        get() = items

    /**
     * The clustering algorithm, under the name the pickup map uses for [clusterAlgorithm].
     */
    val clusterManagerAlgorithm: Algorithm<MarkerItem>
        get() = clusterAlgorithm

    /**
     * Uses map, so it must run after mMap is set, as in the getMapAsync callback; each call
     * replaces the manager and renderer.
     */
    override fun setupClusterManager() {
        // The markers that an earlier manager drew on this map go with it.
        map.clear()
        val manager = ClusterManager<MarkerItem>(context, map)
        clusterManager = manager
        manager.setAlgorithm(clusterAlgorithm)
        clusterManager?.setOnClusterItemClickListener(this)
        val renderer = ClusterRenderer(requireActivity(), map, clusterManager)
        clusterRenderer = renderer
        clusterManager?.setRenderer(renderer)
        // The manager is the camera idle listener, so clusters are recomputed whenever the camera
        // stops moving.
        map.setOnCameraIdleListener(clusterManager)
    }

    /**
     * A marker at lat/lng with its title, snippet, the id of what it marks and its icon.
     */
    class MarkerItem(
        lat: Double,
        lng: Double,
        title: String,
        snippet: String?,
        markerId: String,
        iconBitmap: BitmapDescriptor?
    ) : ClusterItem {

        @JvmField
        val position: LatLng = LatLng(lat, lng)
        private val title: String = title
        private val snippet: String? = snippet
        @JvmField
        val data: BitmapDescriptor? = iconBitmap
        @JvmField
        val markerId: String = markerId

        override fun getPosition(): LatLng {
            return position
        }

        override fun getTitle(): String {
            return title
        }

        override fun getSnippet(): String? {
            return snippet
        }
    }
}
