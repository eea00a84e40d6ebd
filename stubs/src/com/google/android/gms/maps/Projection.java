// Stand-in for play-services-maps (not served by Maven Central): Web Mercator with 256 px tiles, camera target at the view's centre.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** World pixels of a point at the camera's zoom: x from 0 at -180°, y from 0 at the north edge. */
    private double[] world(LatLng p) {
        // This is a plain 256 px whatever the density, whereas the real map's world is about 256
        // dp wide at zoom 0, so screen distances differ on dense screens.
        double size = 256 * Math.pow(2, camera.zoom);
        double sin = Math.sin(Math.toRadians(p.latitude));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[] {(p.longitude / 360 + 0.5) * size, y * size};
    }

    public Point toScreenLocation(LatLng latLng) {
        double[] c = world(camera.target);
        double[] p = world(latLng);
        return new Point((int) Math.round(p[0] - c[0] + width / 2d), (int) Math.round(p[1] - c[1] + height / 2d));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = 256 * Math.pow(2, camera.zoom);
        double[] c = world(camera.target);
        double x = (c[0] + point.x - width / 2d) / size - 0.5;
        double y = 0.5 - (c[1] + point.y - height / 2d) / size;
        return new LatLng(90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI, 360 * x);
    }
}
