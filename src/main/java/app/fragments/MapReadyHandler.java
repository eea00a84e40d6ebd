package app.fragments;

import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import d.q_2;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import region.RegionStorage;

import app.coroutine.f0_2;

/**
 * Runs when the map is ready. It applies UI settings, then either hooks location updates or
 * requests permission, and then centres the camera on the stored region.
 */
public final class MapReadyHandler implements g4.c_2 {
    public final MapFragment fragment;

    public MapReadyHandler(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override // g4.c_2
    public final void a(g4.a_2 map) {
        MapFragment mapFragment = this.fragment;
        int i = MapFragment.NO_FLAGS;
        f0_2.m(mapFragment, "this$0");
        // Each map call rethrows RemoteException unchecked, as RuntimeRemoteException.
        q_2 uiSettings = map.d();
        Objects.requireNonNull(uiSettings);
        try {
            // keeps the checked catch valid where the delegate call declares no throws
            if (false) {
                throw (RemoteException) null;
            }
            ((h4.e_2) uiSettings.p).y0(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        mapFragment.googleMap = map;
        mapFragment.getMap().f(new MapFragmentCallback(mapFragment));
        // Both branches set p0 explicitly: true when no permission is needed, false while the
        // request is pending.
        if (!mapFragment.permissionRequired) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                map.a.p0(true);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            q_2 locationUiSettings = map.d();
            Objects.requireNonNull(locationUiSettings);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ((h4.e_2) locationUiSettings.p).H(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            LocationUpdateHandler locationHandler = new LocationUpdateHandler(mapFragment);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Location updates go to LocationUpdateHandler. They are registered only when
                // permission was not required.
                map.a.O(new g4.n_2(locationHandler));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                map.a.p0(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            mapFragment.requestLocationPermissions();
        }
        mapFragment.setupClusterManager();
        try {
            Geocoder geocoder = mapFragment.geocoder;
            // A missing geocoder or prefs ends in an exception, not in the camera fallback,
            // because only IOException is caught below.
            if (geocoder == null) {
                f0_2.x("geocoder");
                throw null;
            }
            SharedPreferences sharedPreferences = mapFragment.prefs;
            if (sharedPreferences == null) {
                f0_2.x("prefs");
                throw null;
            }
            // Asks for at most one match for the region name. This is a blocking lookup that can
            // throw IOException.
            List<Address> fromLocationName = geocoder.getFromLocationName(RegionStorage.getRegion(sharedPreferences).getName(), 1);
            // An empty result falls back to the same fixed coordinates that the IOException
            // handler uses.
            if (fromLocationName.size() >= 1) {
                mapFragment.moveCamera(new LatLng(fromLocationName.get(0).getLatitude(), fromLocationName.get(0).getLongitude()), mapFragment.defaultZoom);
            } else {
                mapFragment.moveCamera(new LatLng(55.7558d, 37.6173d), mapFragment.defaultZoom);
            }
        } catch (IOException e4) {
            String message = e4.getMessage();
            Log.e("moveToRegion", String.valueOf(message));
            mapFragment.moveCamera(new LatLng(55.7558d, 37.6173d), mapFragment.defaultZoom);
        }
    }
}
