/*
 * Holds a button, an icon image and two text views from a LinearLayout-rooted layout. Either of
 * two constructors fills them; both take the same four views, but in different argument orders.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActionBinding {
    public final TextView subtitle;    //TextView
    public final Button button;
    public final TextView title;       //TextView
    public final ImageView icon;      //ImageView
    
    public ActionBinding(LinearLayout linearLayout, Button gotoLogin, TextView title, ImageView icon, TextView text) {
        this.button = gotoLogin;
        this.title = title;
        this.icon = icon;
        this.subtitle = text;
    }

    /**
     * Argument order differs from the constructor above: the icon comes first and the button last.
     */
    public ActionBinding(LinearLayout root, ImageView gotoEmpty, TextView startContentLabel, TextView startContentText, Button empty_list_image) {
        this.icon = gotoEmpty;
        this.title = startContentLabel;
        this.subtitle = startContentText;
        this.button = empty_list_image;
    }
}
