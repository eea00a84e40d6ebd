/*
 * Feeds a RecyclerView with order line items, one product card per item. onCreateViewHolder
 * inflates the parcel item layout, checks that each required child view exists and wraps them in a
 * ProductCardBinding held by an ItemViewHolder. onBindViewHolder then fills that binding from the
 * item at the given position, builds a sized image URL and loads it, and attaches a click handler.
 * The item list, the returned-note flag and the listener are fixed at construction and read on
 * every bind, while the binding field is replaced each time a view is created.
 */
package ordershistory;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.mapper.ViewUtils;
import app.databinding.ProductCardBinding;
import app.listeners.ClickActionHandler;
import app.listeners.PriceFormatter;
import app.listeners.ViewTextHelper;

import image.ImageRequestBuilder;

import urls.ImageUrlBuilder;

import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.cart.Cart;

import androidx.viewbinding.ViewBindings;

/**
 * Uses the raw adapter type, so onBindViewHolder casts each holder to ItemViewHolder; the cast
 * holds because onCreateViewHolder always returns that type or throws.
 */
public final class OrderItemsAdapter extends RecyclerView.Adapter {
    /**
     * Reassigned by every onCreateViewHolder call, so it refers to the most recently created card,
     * not to the card at any particular position.
     */
    public ProductCardBinding binding;
    /**
     * Stored as passed, not copied, so the item count and the bound rows follow whatever this list
     * holds when RecyclerView asks.
     */
    public final List<Cart.CartItem> items;
    public final OnItemActionListener listener;
    /**
     * When true, only the row at position 0 shows the note view; every other row hides it whatever
     * this flag is.
     */
    public final boolean showReturnedNote;

    public interface OnItemActionListener {
        void onItemClick(int i);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Equals the default view type of 0 that RecyclerView reports, since getItemViewType is
         * not overridden here.
         */
        public static final int TYPE_ITEM = 0;
        public final ProductCardBinding binding;

        public ItemViewHolder(ProductCardBinding binding) {
            // The binding's root is cast to LinearLayout, matching the cast made when the binding
            // is built in onCreateViewHolder.
            super((LinearLayout) binding.root);
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public OrderItemsAdapter(List<Cart.CartItem> items, boolean showReturnedNote, OnItemActionListener listener) {
        this.items = items;
        this.showReturnedNote = showReturnedNote;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Cart.CartItem product = this.items.get(i);
        ProductCardBinding productCardBinding = holder.binding;
        productCardBinding.name.setText(product.getModelName());
        // The helper joins a fixed label prefix in front of the article id and shows the result in
        // the badge view.
        ViewTextHelper.setTextConcatenated("Артикул ", product.getArticleId(), productCardBinding.badge);
        // Quantity and size share one text, e.g. quantity 2 and size M give "2 шт. | M".
        productCardBinding.price.setText(product.getQuantity() + " шт. | " + product.getSize());
        productCardBinding.discountPrice.setText(PriceFormatter.getPriceText(product.getPrice()));
        ImageView productIv = (ImageView) productCardBinding.preview;
        String modelImage = product.getModelImage();
        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder();
        // The side is 64 dp converted to pixels, so the requested image size depends on the
        // current display's density.
        imageRequestBuilder.side = Integer.valueOf(ViewUtils.dpToPx(64));
        Integer side = (Integer) imageRequestBuilder.side;
        // The side was set just above, so this guard cannot fire in this method.
        if (side == null) {
            throw new IllegalStateException("Side must be defined");
        }
        // Quality is never set in this method, so it stays null unless the builder starts with a
        // default; a null quality skips both the range check and the quality parameter.
        Integer quality = (Integer) imageRequestBuilder.quality;
        if (quality != null && (quality < 0 || quality > 100)) {
            throw new IllegalStateException("Quality should be an integer from 0 to 100");
        }
        Uri uri = Uri.parse(modelImage);
        String sideText = String.valueOf((Integer) imageRequestBuilder.side);
        Uri.Builder builder = uri.buildUpon();
        // Any query already on the model image URL is dropped, so the quality parameter, if added,
        // is the only one left.
        builder.clearQuery();
        Integer requestedQuality = (Integer) imageRequestBuilder.quality;
        if (requestedQuality != null) {
            builder.appendQueryParameter("quality", String.valueOf(requestedQuality.intValue()));
        }
        // Both size arguments come from the same side value.
        String imageUrl = ImageUrlBuilder.buildSizedUrl(sideText, "x", sideText, builder, "f");
        ViewUtils.loadImage(productIv, imageUrl);
        View itemsBelowHaveBeenReturnedTv = productCardBinding.discount;
        // The returned-items note is shown above the first item only.
        itemsBelowHaveBeenReturnedTv.setVisibility(i == 0 && this.showReturnedNote ? 0 : 8);
        ((View) productCardBinding.favorite).setOnClickListener(new ClickActionHandler(this, product, 12));
    }

    /**
     * Every card is inflated from the same layout whatever the view type, and each call builds a
     * fresh binding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = ViewUtils.inflate(parent, R.layout.item_order_details_parcel);
        // missingId always holds the id that is about to be looked up, so when a lookup returns
        // null the exception below names exactly that view.
        int missingId = R.id.articleTv;
        TextView articleTv = (TextView) ViewBindings.findChildViewById(view, R.id.articleTv);
        if (articleTv != null) {
            missingId = R.id.colorTv;
            TextView colorTv = (TextView) ViewBindings.findChildViewById(view, R.id.colorTv);
            if (colorTv != null) {
                missingId = R.id.editOrderIv;
                ImageView editOrderIv = (ImageView) ViewBindings.findChildViewById(view, R.id.editOrderIv);
                if (editOrderIv != null) {
                    missingId = R.id.infoLyt;
                    LinearLayout infoLyt = (LinearLayout) ViewBindings.findChildViewById(view, R.id.infoLyt);
                    if (infoLyt != null) {
                        missingId = R.id.items_below_have_been_returnedTv;
                        TextView itemsBelowHaveBeenReturnedTv = (TextView) ViewBindings.findChildViewById(view, R.id.items_below_have_been_returnedTv);
                        if (itemsBelowHaveBeenReturnedTv != null) {
                            missingId = R.id.priceTv;
                            TextView priceTv = (TextView) ViewBindings.findChildViewById(view, R.id.priceTv);
                            if (priceTv != null) {
                                missingId = R.id.productIv;
                                ImageView productIv = (ImageView) ViewBindings.findChildViewById(view, R.id.productIv);
                                if (productIv != null) {
                                    missingId = R.id.productNameTv;
                                    TextView productNameTv = (TextView) ViewBindings.findChildViewById(view, R.id.productNameTv);
                                    if (productNameTv != null) {
                                        missingId = R.id.qtySizeTv;
                                        TextView qtySizeTv = (TextView) ViewBindings.findChildViewById(view, R.id.qtySizeTv);
                                        if (qtySizeTv != null) {
                                            missingId = R.id.text1;
                                            TextView text1 = (TextView) ViewBindings.findChildViewById(view, R.id.text1);
                                            if (text1 != null) {
                                                // All ten child views were found, so the binding
                                                // gets the root as a LinearLayout plus each child in
                                                // lookup order.
                                                this.binding = new ProductCardBinding((LinearLayout) view, articleTv, colorTv, editOrderIv, infoLyt, itemsBelowHaveBeenReturnedTv, priceTv, productIv, productNameTv, qtySizeTv, text1);
                                                return new ItemViewHolder(this.binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded id into its
        // resource name, so a missing priceTv is reported under that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
