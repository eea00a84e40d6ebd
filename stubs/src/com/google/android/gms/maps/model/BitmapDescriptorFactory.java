// Stand-in for play-services-maps (not served by Maven Central): makes marker images without Play services.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(resourceId, null); }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) { return new BitmapDescriptor(0, bitmap); }

    public static BitmapDescriptor defaultMarker() { return new BitmapDescriptor(0, null); }
}
