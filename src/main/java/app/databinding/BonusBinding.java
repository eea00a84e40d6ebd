/*
 * Holds a ConstraintLayout root with two text views and an image view. bindBonus and
 * bindAdvantages each look up three children of the given view by ID, in a fixed order, and pass
 * them to one of two constructors that differ only in parameter order. A missing child ends the
 * lookup with a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import ru.torrodex.mobileapp.R;

public final class BonusBinding {
    public final ConstraintLayout root;
    public final TextView bonuses;
    public final TextView info;
    public final ImageView notification;

    public BonusBinding(ConstraintLayout root, TextView bonuses, TextView info, ImageView notification) {
        this.root = root;
        this.bonuses = bonuses;
        this.info = info;
        this.notification = notification;
    }

    public static BonusBinding bindBonus(View view) {
        int id = R.id.bonuses;
        TextView bonuses = (TextView) ViewBindings.findChildViewById(view, R.id.bonuses);
        if (bonuses != null) {
            id = R.id.info;
            TextView info = (TextView) ViewBindings.findChildViewById(view, R.id.info);
            if (info != null) {
                id = R.id.notification;
                ImageView notification = (ImageView) ViewBindings.findChildViewById(view, R.id.notification);
                if (notification != null)
                    return new BonusBinding((ConstraintLayout) view, bonuses, info, notification);
            }
        }
        // Reached only when a lookup returned null. id still holds that child's ID, so
        // getResourceName gives its name for the message.
        String resourceName = view.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Goes through the second constructor: advantages_image becomes notification, advantagesText
     * becomes bonuses and advantagesTitle becomes info.
     */
    public static BonusBinding bindAdvantages(View view) {
        int id = R.id.advantages_image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.advantages_image);
        if (image != null) {
            id = R.id.advantagesText;
            TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.advantagesText);
            if (text != null) {
                id = R.id.advantagesTitle;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.advantagesTitle);
                if (title != null)
                    return new BonusBinding((ConstraintLayout) view, image, text, title);
            }
        }
        // As in bindBonus, id names the first child that was not found; for example, a missing
        // advantagesText yields its resource name here.
        String resourceName = view.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Takes the image first, whereas the first constructor takes it last; the root must be a
     * ConstraintLayout in both.
     */
    public BonusBinding(ConstraintLayout root, ImageView notification, TextView bonuses, TextView info) {
        this.root = root;
        this.notification = notification;
        this.bonuses = bonuses;
        this.info = info;
    }
}
