/*
 * Calls MapFragment.setupViews once the map reports that it has finished loading.
 */
package app.fragments;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.internal.Intrinsics;

public final class MapFragmentCallback implements GoogleMap.OnMapLoadedCallback {
    public final MapFragment fragment;

    public MapFragmentCallback(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final void onMapLoaded() {
        MapFragment mapFragment = this.fragment;
        int i = MapFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(mapFragment, "this$0");
        // Runs only after the load callback fires, which MapReadyHandler registers once the map is
        // ready.
        mapFragment.setupViews();
    }
}
