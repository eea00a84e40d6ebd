// Stand-in for android-maps-utils clustering (its jar needs the real play-services-maps): replaces the
// markers at once on each change; clusters of 4 or more get one marker, smaller ones a marker per item.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private static final int MIN_CLUSTER_SIZE = 4;
    private final GoogleMap map;
    private final Map<Marker, T> itemOfMarker = new HashMap<>();
    private final Map<T, Marker> markerOfItem = new HashMap<>();
    private final Map<Marker, Cluster<T>> clusterOfMarker = new HashMap<>();

    /**
     * The context and cluster manager are ignored here, unlike in the library.
     */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {}

    /**
     * The library draws an icon showing the cluster's size; this stub gives the plain default
     * marker.
     */
    protected BitmapDescriptor getDescriptorForCluster(Cluster<T> cluster) {
        return BitmapDescriptorFactory.defaultMarker();
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        for (Marker marker : itemOfMarker.keySet()) marker.remove();
        for (Marker marker : clusterOfMarker.keySet()) marker.remove();
        itemOfMarker.clear();
        markerOfItem.clear();
        clusterOfMarker.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition()).icon(getDescriptorForCluster(cluster));
                clusterOfMarker.put(map.addMarker(options), cluster);
                continue;
            }
            for (T item : cluster.getItems()) {
                MarkerOptions options = new MarkerOptions().position(item.getPosition()).title(item.getTitle()).snippet(item.getSnippet());
                onBeforeClusterItemRendered(item, options);
                Marker marker = map.addMarker(options);
                itemOfMarker.put(marker, item);
                markerOfItem.put(item, marker);
            }
        }
    }

    public Marker getMarker(T item) { return markerOfItem.get(item); }

    @Override public T getClusterItem(Marker marker) { return itemOfMarker.get(marker); }

    @Override public Cluster<T> getCluster(Marker marker) { return clusterOfMarker.get(marker); }
}
