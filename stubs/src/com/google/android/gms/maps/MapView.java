// Stand-in for play-services-maps (not served by Maven Central): a real View that holds one GoogleMap
// and hands it out from getMapAsync on the main looper once the view is created.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This body is empty, but the real MapView needs this and its other lifecycle calls forwarded
     * to it to create and show the map.
     */
    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }
}
