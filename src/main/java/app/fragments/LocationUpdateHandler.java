/*
 * Moves a MapFragment's camera in response to location fixes, whether they come from a one-shot
 * success callback or from the map's my-location change events, both of which go through
 * onSuccess.
 */
package app.fragments;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdateHandler implements OnSuccessListener<Location>, GoogleMap.OnMyLocationChangeListener {

    public final MapFragment fragment;

    public LocationUpdateHandler(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onMyLocationChange(Location location) {
        onSuccess(location);
    }

    @Override
    public void onSuccess(Location obj) {
        MapFragment mapFragment = this.fragment;
        Location location = (Location) obj;
        int i = MapFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(mapFragment, "this$0");
        // A null fix is ignored.
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // areEqual against TRUE treats a null pending flag as false; the flag is cleared
            // first, so only the first fix after it is set recenters at the default zoom, and
            // later fixes go to onMoveRequested.
            if (Intrinsics.areEqual(mapFragment.getPendingCenter(), Boolean.TRUE)) {
                mapFragment.setPendingCenter(Boolean.FALSE);
                mapFragment.moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), mapFragment.getDefaultZoom());
            } else {
                mapFragment.onMoveRequested(latLng);
            }
        }
    }
}
