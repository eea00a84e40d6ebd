/*
 * Bottom sheet callback that recentres the fragment's map on the selected pick point when the
 * sheet changes state. When the sheet is hidden, the camera moves to the point at the fragment's
 * default zoom. When collapsed, the camera animates to zoom 17, centred on a spot below the point
 * by a fifth of the sheet's on-screen top, so the point appears that many pixels above the map
 * centre. Slide events and other states are ignored, as are hidden or collapsed states with no
 * selected point.
 */
package app.logistic.ui;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoFragment;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final ProductLogisticInfoFragment fragment;

    @Override
    public void onSlide(View view, float slideOffset) {
        // ignored
    }

    @Override
    public void onStateChanged(View view, int newState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // 4 = collapsed, 5 = hidden
        if (newState != 4) {
            // The hidden branch needs a selected point; any other state apart from collapsed falls
            // through and does nothing.
            if (newState == 5 && fragment.selectedPoint != null) {
                ProductLogisticInfoFragment owner = fragment;
                owner.moveCamera(
                        owner.selectedPoint.getPosition(),
                        fragment.getDefaultZoom()
                );
            }
        } else {
            ProductLogisticInfoFragment productLogisticInfoFragment = fragment;
            Objects.requireNonNull(productLogisticInfoFragment);
            int[] location = {0, 0};
            view.getLocationOnScreen(location);

            // Pixel shift derived from the sheet's top edge on screen: a sheet top at y=1000 gives
            // a shift of 200 px.
            int scrollValue = location[1] / 5;
            if (fragment.selectedPoint != null) {
                LatLng latlng = fragment.selectedPoint.getPosition();
                float currentZoom = fragment.getMap().getCameraPosition().zoom;
                // Jumps to zoom 17 first, because the screen-to-LatLng conversion depends on zoom
                // and the shift must be measured at the zoom that is animated to.
                fragment.getMap().moveCamera(CameraUpdateFactory.zoomTo(17.0F));
                Point newPointIntro = fragment.getMap().getProjection().toScreenLocation(latlng);
                Intrinsics.checkNotNullExpressionValue(newPointIntro, "mMap.projection.toScreenLocation(latlng)");
                Point newPoint = new Point();
                newPoint.x = newPointIntro.x + 0;
                newPoint.y = newPointIntro.y + scrollValue;
                LatLng newLatLng = fragment.getMap().getProjection().fromScreenLocation(newPoint);
                Intrinsics.checkNotNullExpressionValue(newLatLng, "mMap.projection.fromScreenLocation(newPoint)");
                // Restores the previous zoom before animating, so the animation starts from the
                // view the user was on rather than from the temporary zoom 17.
                fragment.getMap().moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
                fragment.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 17.0F));
            }
        }
    }

    public SheetStateCallback(ProductLogisticInfoFragment fragment) {
        this.fragment = fragment;
    }
}
