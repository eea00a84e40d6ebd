/*
 * Holds a LinearLayout container with an image and a text view, filled from one of two row
 * layouts. bindCircleMetro and bindPreview each find two children by ID and call the constructor
 * matching those children's classes, which sets type to 0 or 1. A missing child throws a
 * NullPointerException naming its resource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.torrodex.mobileapp.R;

public final class MetroItemBinding {
    /**
     * 0 when built from the circle_metro/metro_name children, 1 when built from the preview
     * children.
     */
    public final int type;
    public final LinearLayout container;
    public final ImageView circleIcon;
    public final TextView metroName;

    public MetroItemBinding(LinearLayout container, ImageView circleIcon, TextView metroName) {
        this.type = 0;
        this.container = container;
        this.circleIcon = circleIcon;
        this.metroName = metroName;
    }

    public static MetroItemBinding bindCircleMetro(View view) {
        int id = R.id.circle_metro;
        ImageView circle_metro = (ImageView) ViewBindings.findChildViewById(view, R.id.circle_metro);
        if (circle_metro != null) {
            id = R.id.metro_name;
            TextView metro_name = (TextView) ViewBindings.findChildViewById(view, R.id.metro_name);
            if (metro_name != null)
                return new MetroItemBinding((LinearLayout) view, circle_metro, metro_name);
        }

        // id holds the ID of the child that was not found, for example R.id.metro_name if only the
        // image was present.
        String resourceName = view.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both branches return the same container, so the result does not depend on type.
     */
    public LinearLayout getContainer() {
        switch (type) {
            case 0:
                return container;
            default:
                return container;
        }
    }

    public static MetroItemBinding bindPreview(View view) {
        int id = R.id.preview_count;
        TextView preview_count = (TextView) ViewBindings.findChildViewById(view, R.id.preview_count);
        if (preview_count != null) {
            id = R.id.preview_item;
            ImageView preview_item = (ImageView) ViewBindings.findChildViewById(view, R.id.preview_item);
            if (preview_item != null)
                return new MetroItemBinding((LinearLayout) view, preview_count, preview_item);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public MetroItemBinding(LinearLayout rootView, TextView previewCount, ImageView previewItem) {
        this.type = 1;
        this.container = rootView;
        this.metroName = previewCount;
        this.circleIcon = previewItem;
    }

}
