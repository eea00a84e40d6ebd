// Stand-in for android-maps-utils clustering (its jar needs the real play-services-maps): groups items for a zoom.
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

public interface Algorithm<T extends ClusterItem> {
    void addItem(T item);
    void addItems(Collection<T> items);
    void clearItems();
    Collection<T> getItems();
    Set<? extends Cluster<T>> getClusters(float zoom);
}
