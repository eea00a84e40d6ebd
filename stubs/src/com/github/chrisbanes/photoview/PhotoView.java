// Stand-in for PhotoView (not served by Maven Central): an image view that a double tap zooms in
// to twice its size around the tapped point and a second double tap zooms back out.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float ZOOMED = 2f;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Only two levels, 1 and 2, and it scales the whole view with no pinch zoom,
                // unlike PhotoView, whose double tap steps through 1, 1.75 and 3 by default.
                boolean zoomIn = getScale() < ZOOMED;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(zoomIn ? ZOOMED : 1f);
                setScaleY(zoomIn ? ZOOMED : 1f);
                return true;
            }
        });
    }

    /** The current zoom: 1 as laid out, 2 after a double tap. */
    public float getScale() {
        return getScaleX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
