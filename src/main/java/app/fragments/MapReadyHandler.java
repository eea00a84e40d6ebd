/*
 * Configures a MapFragment's map when it becomes ready and moves the camera to the stored region.
 * The map is kept on the fragment, views are set up once it loads, and the my-location layer is
 * turned on with fixes sent to LocationUpdateHandler only when no permission is still required.
 * The cluster manager is then set up, and the region name from RegionStorage is geocoded to center
 * the camera, falling back to fixed coordinates when there is no result or an IOException occurs.
 */
package app.fragments;

import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import region.RegionStorage;

import kotlin.jvm.internal.Intrinsics;

public final class MapReadyHandler implements OnMapReadyCallback {
    public final MapFragment fragment;

    public MapReadyHandler(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        MapFragment mapFragment = this.fragment;
        int i = MapFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(mapFragment, "this$0");
        UiSettings uiSettings = map.getUiSettings();
        Objects.requireNonNull(uiSettings);
        try {
            // keeps the checked catch valid where the delegate call declares no throws
            if (false) {
                throw (RemoteException) null;
            }
            // Hides the map toolbar before anything else is configured.
            uiSettings.setMapToolbarEnabled(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        mapFragment.mMap = map;
        // setupViews runs later, from MapFragmentCallback, once the map has loaded.
        mapFragment.getMap().setOnMapLoadedCallback(new MapFragmentCallback(mapFragment));
        // The built-in my-location button is hidden, but the blue-dot layer stays on and its fixes
        // drive the camera through LocationUpdateHandler.
        if (!mapFragment.getPermissionRequired()) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                map.setMyLocationEnabled(true);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            UiSettings locationUiSettings = map.getUiSettings();
            Objects.requireNonNull(locationUiSettings);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                locationUiSettings.setMyLocationButtonEnabled(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            LocationUpdateHandler locationHandler = new LocationUpdateHandler(mapFragment);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                map.setOnMyLocationChangeListener(locationHandler);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                map.setMyLocationEnabled(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // The permission is asked for once, by MapFragment.startLocationUpdates: a second request
            // while one is pending is answered at once with no grants.
        }
        // Runs after the location setup in both branches and before the camera move below.
        mapFragment.setupClusterManager();
        try {
            Geocoder geocoder = mapFragment.geocoder;
            if (geocoder == null) {
                // An unset geocoder or prefs throws UninitializedPropertyAccessException, which
                // the IOException handler below does not catch.
                Intrinsics.throwUninitializedPropertyAccessException("geocoder");
                throw null;
            }
            SharedPreferences sharedPreferences = mapFragment.preferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            // Requests at most one match for the stored region's name; this call can block while
            // it resolves.
            List<Address> fromLocationName = geocoder.getFromLocationName(RegionStorage.getRegion(sharedPreferences).getName(), 1);
            // A null or empty result falls back to the same fixed coordinates that the IOException
            // handler uses.
            if (fromLocationName != null && fromLocationName.size() >= 1) {
                // Centers on the first, and only, match at the fragment's default zoom.
                mapFragment.moveCamera(new LatLng(fromLocationName.get(0).getLatitude(), fromLocationName.get(0).getLongitude()), mapFragment.getDefaultZoom());
            } else {
                mapFragment.moveCamera(new LatLng(55.7558d, 37.6173d), mapFragment.getDefaultZoom());
            }
        } catch (IOException e4) {
            String message = e4.getMessage();
            // String.valueOf logs "null" when the exception has no message.
            Log.e("moveToRegion", String.valueOf(message));
            mapFragment.moveCamera(new LatLng(55.7558d, 37.6173d), mapFragment.getDefaultZoom());
        }
    }
}
