// Stand-in for android-maps-utils (its jar needs the real play-services-maps): draws a background and a
// content view into a bitmap; makeIcon(text) first puts the text into the content's first TextView.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class IconGenerator {
    private Drawable background;
    private View content;

    /**
     * The library builds a default bubble background and text view here; this stub keeps neither,
     * so makeIcon gives a blank 1 by 1 bitmap until a content view or background is set.
     */
    public IconGenerator(Context context) {
    }

    public void setBackground(Drawable background) { this.background = background; }

    public void setContentView(View content) { this.content = content; }

    private static TextView firstText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public Bitmap makeIcon(CharSequence text) {
        TextView textView = firstText(content);
        if (textView != null) textView.setText(text);
        return makeIcon();
    }

    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = 1;
        int height = 1;
        if (content != null) {
            content.measure(unspecified, unspecified);
            width = Math.max(1, content.getMeasuredWidth());
            height = Math.max(1, content.getMeasuredHeight());
            content.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        if (content != null) content.draw(canvas);
        return bitmap;
    }
}
