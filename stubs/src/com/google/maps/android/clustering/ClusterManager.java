// Stand-in for android-maps-utils clustering (its jar needs the real play-services-maps): keeps the items,
// clusters them at once (no background thread) at the camera's zoom, re-clusters when the zoom changes,
// and passes marker taps to the item or cluster listeners.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.Collection;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    public interface OnClusterItemClickListener<T extends ClusterItem> { boolean onClusterItemClick(T item); }
    public interface OnClusterClickListener<T extends ClusterItem> { boolean onClusterClick(Cluster<T> cluster); }

    private final GoogleMap map;
    private Algorithm<T> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> itemClickListener;
    private OnClusterClickListener<T> clusterClickListener;
    private float clusteredZoom = Float.NaN;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
        map.setOnMarkerClickListener(this);
    }

    public Algorithm<T> getAlgorithm() { return algorithm; }

    /** The items already added move to the new algorithm. */
    public void setAlgorithm(Algorithm<T> newAlgorithm) {
        // The library re-clusters right after this switch; this stub keeps the old markers until
        // cluster() or a zoom change.
        if (newAlgorithm != algorithm) newAlgorithm.addItems(algorithm.getItems());
        algorithm = newAlgorithm;
    }

    public ClusterRenderer<T> getRenderer() { return renderer; }

    /**
     * The library re-clusters with a new renderer at once; this stub only stores it.
     */
    public void setRenderer(ClusterRenderer<T> renderer) { this.renderer = renderer; }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) { itemClickListener = listener; }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) { clusterClickListener = listener; }

    public void addItem(T item) { algorithm.addItem(item); }

    public void addItems(Collection<T> items) { algorithm.addItems(items); }

    public void clearItems() { algorithm.clearItems(); }

    public void cluster() {
        clusteredZoom = (float) Math.floor(map.getCameraPosition().zoom);
        renderer.onClustersChanged(algorithm.getClusters(clusteredZoom));
    }

    @Override
    public void onCameraIdle() {
        // The library re-clusters on any zoom change; here a move from 10.2 to 10.8 keeps the
        // clusters, as both floor to 10.
        if (Math.floor(map.getCameraPosition().zoom) != clusteredZoom) cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        if (item != null) return itemClickListener != null && itemClickListener.onClusterItemClick(item);
        Cluster<T> cluster = renderer.getCluster(marker);
        return cluster != null && clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
    }
}
