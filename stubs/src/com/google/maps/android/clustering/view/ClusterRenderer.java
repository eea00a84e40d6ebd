// Stand-in for android-maps-utils clustering (its jar needs the real play-services-maps): puts clusters on the map.
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);
    T getClusterItem(Marker marker);
    Cluster<T> getCluster(Marker marker);
}
