/*
 * Groups a ConstraintLayout with title and subtitle text views and an int type supplied by the
 * caller, all fixed at construction.
 */
package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TypedViewHolder {

    public final int type;
    public final ConstraintLayout layout;
    public final TextView title;
    public final TextView subtitle;

    public TypedViewHolder(ConstraintLayout layout, TextView title, TextView subtitle, int type) {
        this.type = type;
        this.layout = layout;
        this.title = title;
        this.subtitle = subtitle;
    }
}
