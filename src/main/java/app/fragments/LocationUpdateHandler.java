package app.fragments;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import app.coroutine.f0_2;

public final class LocationUpdateHandler implements q4.e_2, g4.a_2.g_2 {

    public final MapFragment fragment;

    public LocationUpdateHandler(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override // q4.e_2
    public void b(Object obj) {
        MapFragment mapFragment = this.fragment;
        Location location = (Location) obj;
        int i = MapFragment.NO_FLAGS;
        f0_2.m(mapFragment, "this$0");
        // A null location is ignored.
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Only the first fix after pendingCenter is set to TRUE recentres the camera. The flag
            // is cleared before moving, and later fixes go to onMoveRequested.
            if (f0_2.i(mapFragment.pendingCenter, Boolean.TRUE)) {
                mapFragment.pendingCenter = Boolean.FALSE;
                MapFragment.moveCamera$default(mapFragment, new LatLng(location.getLatitude(), location.getLongitude()), 0.0f, 2, null);
            } else {
                mapFragment.onMoveRequested(latLng);
            }
        }
    }
}
