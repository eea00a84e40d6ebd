/*
 * Keeps six views under generic Object fields so that differing sets of widgets can share one
 * holder. Each of the four constructors assigns its arguments to the fields in its own order.
 * bindSuggestion looks up five children of a LinearLayout by ID and feeds them to the constructor
 * whose parameter types match exactly. A missing child throws a NullPointerException naming its
 * resource.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import ru.torrodex.mobileapp.R;

public final class SuggestionPriceBinding {
    /**
     * What each field holds depends on the constructor; for example, price is a TextView, a Button
     * or a RelativeLayout in the first three.
     */
    public final Object root;
    public final Object oldPrice;
    public final Object price;
    public final Object prices;

    public final Object suggestionText;
    public final Object suggestionIcon;

    /**
     * The ImageView goes into oldPrice and the last TextView into suggestionIcon.
     */
    public SuggestionPriceBinding(MaterialCardView root, ImageView discount, TextView badge, TextView discountPrice, TextView productPrice, TextView productOldPrice) {
        this.root = root;
        this.oldPrice = discount;
        this.suggestionText = badge;
        this.price = discountPrice;
        this.prices = productPrice;
        this.suggestionIcon = productOldPrice;
    }

    /**
     * oldPrice receives the AppBarLayout and suggestionIcon the toolbar.
     */
    public SuggestionPriceBinding(LinearLayout root, AppBarLayout appBarLayout, Button default_button, TextView suggestion_text, TextView textView, MaterialToolbar toolbar) {
        this.root = root;
        this.oldPrice = appBarLayout;
        this.price = default_button;
        this.suggestionText = suggestion_text;
        this.prices = textView;
        this.suggestionIcon = toolbar;
    }

    public SuggestionPriceBinding(LinearLayout root, TextView metroName, TextView suggestions, RelativeLayout pricesLyt, ImageView needPrices, TextView oldPriceTv) {
        this.root = root;
        this.suggestionText = metroName;
        this.oldPrice = suggestions;
        this.price = pricesLyt;
        this.prices = needPrices;
        this.suggestionIcon = oldPriceTv;
    }

    /**
     * Accepts any ViewGroup and plain Views, with priceTv typed Object. suggestionText is set from
     * the last argument.
     */
    public SuggestionPriceBinding(ViewGroup root, View oldPriceTv, Object priceTv, View pricesLyt, View needPriceInfo, View price) {
        this.root = root;
        this.oldPrice = oldPriceTv;
        this.price = priceTv;
        this.prices = pricesLyt;
        this.suggestionIcon = needPriceInfo;
        this.suggestionText = price;
    }

    public static SuggestionPriceBinding bindSuggestion(View view) {
        int id = R.id.oldPriceTv;
        TextView old_price_tv = (TextView) ViewBindings.findChildViewById(view, R.id.oldPriceTv);
        if (old_price_tv != null) {
            id = R.id.priceTv;
            TextView price_tv = (TextView) ViewBindings.findChildViewById(view, R.id.priceTv);
            if (price_tv != null) {
                id = R.id.pricesLyt;
                RelativeLayout prices_lyt = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.pricesLyt);
                if (prices_lyt != null) {
                    id = R.id.suggestionIv;
                    ImageView suggestion_iv = (ImageView) ViewBindings.findChildViewById(view, R.id.suggestionIv);
                    if (suggestion_iv != null) {
                        id = R.id.suggestionTv;
                        TextView suggestion_tv = (TextView) ViewBindings.findChildViewById(view, R.id.suggestionTv);
                        if (suggestion_tv != null) {
                            // The argument types match the (LinearLayout, TextView, TextView,
                            // RelativeLayout, ImageView, TextView) constructor exactly, so that
                            // one runs. oldPriceTv lands in suggestionText, priceTv in oldPrice,
                            // pricesLyt in price, suggestionIv in prices and suggestionTv in
                            // suggestionIcon.
                            return new SuggestionPriceBinding((LinearLayout) view, old_price_tv, price_tv, prices_lyt, suggestion_iv, suggestion_tv);
                        }
                    }
                }
            }
        }

        // Reached at the first null lookup; id then holds that child's ID for the message.
        String resourceName = view.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
