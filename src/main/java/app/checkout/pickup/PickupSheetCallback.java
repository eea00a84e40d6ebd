/*
 * Keeps PickUpMapFragment's map, detail panel and camera in step with its bottom sheet. When
 * expanded, the sheet hides the map, becomes non-hideable and shows the details. When collapsed,
 * it becomes hideable again and the camera shifts so the selected marker sits above the sheet.
 * When hidden, the map is shown again, and a half-expanded sheet is asked to hide. Dragging,
 * settling and any other state are ignored.
 */
package app.checkout.pickup;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.fragments.ClusterMapFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment;

public final class PickupSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final PickUpMapFragment fragment;

    public PickupSheetCallback(PickUpMapFragment pickUpMapFragment) {
        this.fragment = pickUpMapFragment;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }

    @Override
    public void onStateChanged(View view, int state) {
        // 3, 4, 5 and 6 are STATE_EXPANDED, STATE_COLLAPSED, STATE_HIDDEN and STATE_HALF_EXPANDED.
        if (state != 3) {
            if (state != 4) {
                if (state != 5) {
                    if (state == 6) {
                        BottomSheetBehavior<RelativeLayout> bottomSheetBehavior = this.fragment.bottomSheetBehavior;
                        if (bottomSheetBehavior != null) {
                            // The half-expanded state is not kept. The sheet is asked to hide, the
                            // details are hidden and the camera recentres on the selected marker
                            // at the default zoom.
                            bottomSheetBehavior.setState(5);
                        }
                        PickUpMapFragment.updateDetailVisibility(this.fragment, false);
                        PickUpMapFragment pickUpMapFragment = this.fragment;
                        ClusterMapFragment.MarkerItem markerItem = pickUpMapFragment.selectedMarker;
                        if (markerItem != null) {
                            pickUpMapFragment.moveCamera(markerItem.position, pickUpMapFragment.getDefaultZoom());
                        }
                    }
                } else {
                    // Every camera move needs a selected marker. With none selected, only the
                    // visibility changes take place.
                    PickUpMapFragment.updateMapVisibility(this.fragment, true);
                    PickUpMapFragment.updateDetailVisibility(this.fragment, false);
                    PickUpMapFragment pickUpMapFragment2 = this.fragment;
                    ClusterMapFragment.MarkerItem markerItem2 = pickUpMapFragment2.selectedMarker;
                    if (markerItem2 != null) {
                        pickUpMapFragment2.moveCamera(markerItem2.position, pickUpMapFragment2.getDefaultZoom());
                    }
                }
            } else {
                BottomSheetBehavior<RelativeLayout> bottomSheetBehavior2 = this.fragment.bottomSheetBehavior;
                if (bottomSheetBehavior2 != null) {
                    // Hideable is turned back on because the expanded branch turns it off, so the
                    // sheet can be hidden again from collapsed.
                    bottomSheetBehavior2.setHideable(true);
                }
                PickUpMapFragment.updateMapVisibility(this.fragment, true);
                PickUpMapFragment.updateDetailVisibility(this.fragment, false);
                int[] location = {0, 0};
                view.getLocationOnScreen(location);
                // offsetY is a quarter of the sheet's top edge on screen. For example, a top at y
                // 1600 px gives an offset of 400 px.
                int offsetY = location[1] / 4;
                PickUpMapFragment pickUpMapFragment3 = this.fragment;
                ClusterMapFragment.MarkerItem markerItem3 = pickUpMapFragment3.selectedMarker;
                if (markerItem3 != null) {
                    LatLng position = markerItem3.position;
                    // Project the marker at zoom 17, shift it down by the offset, then restore the zoom
                    float currentZoom = pickUpMapFragment3.getMap().getCameraPosition().zoom;
                    // The projection is taken at zoom 17 so that the pixel shift matches the zoom
                    // the animation ends at.
                    pickUpMapFragment3.getMap().moveCamera(CameraUpdateFactory.zoomTo(17.0f));
                    Point point = pickUpMapFragment3.getMap().getProjection().toScreenLocation(position);
                    Point shiftedPoint = new Point();
                    shiftedPoint.x = point.x;
                    shiftedPoint.y = point.y + offsetY;
                    LatLng shiftedPosition = pickUpMapFragment3.getMap().getProjection().fromScreenLocation(shiftedPoint);
                    // The old zoom is restored first so that animateCamera starts from what the
                    // user saw.
                    pickUpMapFragment3.getMap().moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
                    // Centring on the point offsetY below the marker leaves the marker offsetY px
                    // above the screen centre, which is 400 px above in the example.
                    pickUpMapFragment3.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(shiftedPosition, 17.0f));
                }
            }
        } else {
            // When expanded, the map is hidden and the sheet is made non-hideable, so it cannot be
            // swiped away while the details are shown.
            PickUpMapFragment.updateMapVisibility(this.fragment, false);
            BottomSheetBehavior<RelativeLayout> bottomSheetBehavior3 = this.fragment.bottomSheetBehavior;
            if (bottomSheetBehavior3 != null) {
                bottomSheetBehavior3.setHideable(false);
            }
            PickUpMapFragment.updateDetailVisibility(this.fragment, true);
            PickUpMapFragment pickUpMapFragment4 = this.fragment;
            ClusterMapFragment.MarkerItem markerItem4 = pickUpMapFragment4.selectedMarker;
            if (markerItem4 != null) {
                pickUpMapFragment4.moveCamera(markerItem4.position, pickUpMapFragment4.getDefaultZoom());
            }
        }
    }
}
