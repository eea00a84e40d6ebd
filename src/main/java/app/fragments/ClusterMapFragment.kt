package app.fragments

import app.checkout.pickup.ClusterRenderer
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.Algorithm

abstract class ClusterMapFragment : MapFragment(),
    ClusterManager.OnClusterItemClickListener<ClusterMapFragment.MarkerItem> {

    var clusterManager: ClusterManager<MarkerItem>? = null
    var items = ArrayList<MarkerItem>()
    lateinit var clusterRenderer: ClusterRenderer
    var clusterAlgorithm: Algorithm<MarkerItem> = z9.c_2<MarkerItem>()

    /**
     * Uses map, so it must run after mMap is set, as in the getMapAsync callback; each call
     * replaces the manager and renderer.
     */
    override fun setupClusterManager() {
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
     * As an inner class, every item holds a reference to its fragment.
     */
    inner class MarkerItem(
        latitude: Double,
        longitude: Double,
        title: String,
        snippet: String?,
        markerId: String,
        data: i4.a_2?
    ) : ClusterItem {

        private val position: LatLng = LatLng(latitude, longitude)
        private val title: String = title
        private val snippet: String? = snippet
        val data: i4.a_2? = data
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
