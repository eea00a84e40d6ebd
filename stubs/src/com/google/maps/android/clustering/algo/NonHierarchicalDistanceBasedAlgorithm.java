// Stand-in for android-maps-utils clustering (its jar needs the real play-services-maps). Own grouping:
// taken in the order added, each item not yet grouped starts a cluster at its position and takes every
// ungrouped item within 100 px of it (a square, in Web Mercator pixels at the whole-number zoom).
package com.google.maps.android.clustering.algo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {
    private static final int MAX_DISTANCE_PX = 100;
    private final List<T> items = new ArrayList<>();

    @Override public void addItem(T item) { items.add(item); }
    @Override public void addItems(Collection<T> newItems) { items.addAll(newItems); }
    @Override public void clearItems() { items.clear(); }
    @Override public Collection<T> getItems() { return new ArrayList<>(items); }

    private static double[] world(LatLng p, double size) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[] {(p.longitude / 360 + 0.5) * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        double size = 256 * Math.pow(2, Math.floor(zoom));
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        List<T> left = new ArrayList<>(items);
        while (!left.isEmpty()) {
            T first = left.get(0);
            double[] c = world(first.getPosition(), size);
            List<T> members = new ArrayList<>();
            // Unlike android-maps-utils, which moves an item to a closer cluster, this stub leaves
            // an item in the first cluster that took it.
            for (T item : left) {
                double[] p = world(item.getPosition(), size);
                if (Math.abs(p[0] - c[0]) <= MAX_DISTANCE_PX && Math.abs(p[1] - c[1]) <= MAX_DISTANCE_PX) members.add(item);
            }
            left.removeAll(members);
            clusters.add(new Cluster<T>() {
                @Override public LatLng getPosition() { return first.getPosition(); }
                @Override public Collection<T> getItems() { return members; }
                @Override public int getSize() { return members.size(); }
            });
        }
        return clusters;
    }
}
