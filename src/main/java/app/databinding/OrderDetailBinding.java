/*
 * Holds the views of a detail screen rooted at a LinearLayout: several text views, two cards, a
 * content container, a RecyclerView with a nested binding, and a toolbar. The single constructor
 * maps its arguments to fields by position, not by name.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.torrodex.mobileapp.databinding.MiniChequeBinding;
import com.google.android.material.card.MaterialCardView;

public final class OrderDetailBinding {
    public final TextView title;
    public final TextView price;
    public final TextView oldPrice;
    public final MaterialCardView card;
    public final MaterialCardView secondCard;
    public final LinearLayout container;
    public final TextView discount;
    public final RecyclerView list;
    public final MiniChequeBinding adapter;
    public final TextView rating;
    public final TextView reviews;
    public final TextView badge;
    public final MaterialToolbar toolbar;
    public final TextView footer;

    public OrderDetailBinding(
            LinearLayout root,
            AppBarLayout barLayout,
            TextView addressText,
            TextView cityTitleText,
            TextView phoneText,
            MaterialCardView materialCardView,
            MaterialCardView addressText2,
            LinearLayout linearLayout,
            TextView subtitleText,
            RecyclerView recyclerView2,
            MiniChequeBinding deliveryAdapter,
            TextView submitButton,
            TextView recipientText,
            TextView deliveryInfoText,
            MaterialToolbar progressIndicator,
            TextView supportBanner
    ) {
        // Fields follow argument position. addressText becomes title, cityTitleText price,
        // phoneText oldPrice and subtitleText discount. submitButton becomes rating, recipientText
        // reviews, deliveryInfoText badge, progressIndicator toolbar and supportBanner footer, so
        // callers must pass views in exactly this order.
        this.title = addressText;
        this.price = cityTitleText;
        this.oldPrice = phoneText;
        this.card = materialCardView;
        this.secondCard = addressText2;
        this.container = linearLayout;
        this.discount = subtitleText;
        this.list = recyclerView2;
        this.adapter = deliveryAdapter;
        this.rating = submitButton;
        this.reviews = recipientText;
        this.badge = deliveryInfoText;
        this.toolbar = progressIndicator;
        this.footer = supportBanner;
    }
}
