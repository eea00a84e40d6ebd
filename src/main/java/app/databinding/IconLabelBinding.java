/*
 * Holds a ConstraintLayout root with an icon image and a text label, all set once by the
 * constructor from views the caller has already found.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconLabelBinding {
    public final ImageView icon;
    public final ConstraintLayout root;
    public final TextView label;

    public IconLabelBinding(ConstraintLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }
}
