/*
 * Holds the views of a product detail screen in a CoordinatorLayout: several text views, a
 * RecyclerView and a toolbar. It also holds button, progress and three layout slots typed Object.
 * Two constructors fill the same fields from different widget sets, and no field records which one
 * ran.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProductDetailBinding {
    public final TextView title;
    public final TextView subtitle;
    public final TextView price;
    public final TextView discount;
    public final TextView rating;
    public final TextView footer;
    /**
     * These five fields are Object because the first constructor stores TextViews and a
     * CircularProgressIndicator here. The second stores a MaterialButton, LinearLayouts and an
     * AppBarLayout.
     */
    public final Object button;
    public final Object headerLayout;
    public final Object progress;
    public final Object contentLayout;
    public final Object footerLayout;
    public final RecyclerView list;
    public final MaterialToolbar toolbar;

    /**
     * First form: each argument goes to the field of the same name. The toolbar is the eleventh
     * argument and the RecyclerView the last.
     */
    public ProductDetailBinding(
            CoordinatorLayout root,
            TextView title,
            TextView subtitle,
            TextView price,
            TextView discount,
            TextView rating,
            TextView footer,
            TextView button,
            TextView headerLayout,
            CircularProgressIndicator progress,
            MaterialToolbar toolbar,
            TextView contentLayout,
            TextView footerLayout,
            RecyclerView recyclerView
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.discount = discount;
        this.rating = rating;
        this.footer = footer;
        this.button = button;
        this.headerLayout = headerLayout;
        this.progress = progress;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.list = recyclerView;
    }


    /**
     * Second form: progress receives the AppBarLayout, so code that casts progress must know which
     * constructor built the instance.
     */
    public ProductDetailBinding(
            CoordinatorLayout root,
            TextView title,
            MaterialButton button,
            TextView subtitle,
            TextView price,
            TextView discount,
            RecyclerView recyclerView,
            LinearLayout headerLayout,
            TextView rating,
            LinearLayout contentLayout,
            LinearLayout footerLayout,
            MaterialToolbar toolbar,
            AppBarLayout progress,
            TextView footer
    ) {
        this.title = title;
        this.button = button;
        this.subtitle = subtitle;
        this.price = price;
        this.discount = discount;
        this.list = recyclerView;
        this.headerLayout = headerLayout;
        this.rating = rating;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.progress = progress;
        this.footer = footer;
    }
}
