/*
 * Shows cart items in a RecyclerView and forwards each row's user actions to one CartItemListener.
 * The adapter keeps its own list, which setItems replaces wholesale. On each bind it passes the
 * view holder the row's item, that whole list, the listener and the position. The holder fills
 * texts, prices, size, quantity and selection state, loads a 240-pixel preview at quality 86, and
 * wires each button to a small listener object carrying the listener, binding, item and position.
 * Rows marked deleted show only the add-again action and a dimmed preview.
 */
package app.cart;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.text.StringsKt;

import ru.torrodex.mobileapp.databinding.ItemCartitemBinding;
import image.ImageRequestBuilder;
import app.listeners.CartCheckBoxClickListener;
import app.listeners.CartItemClickListener;
import app.listeners.CartMinusClickListener;
import app.listeners.CartPreviewClickListener;
import app.listeners.CartQuantityClickListener;
import app.listeners.PriceFormatter;
import urls.ImageUrlBuilder;
import app.cart.mapper.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.Price;
import ru.torrodex.mobileapp.domain.models.cart.Cart;

public final class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.CartItemViewHolder> {
    /**
     * Receives every row action; onBindViewHolder shares this one instance with all view holders.
     */
    public final CartItemListener listener;
    /**
     * Owned and mutated in place by setItems. The same list object is handed to each row, so
     * selection callbacks see every item.
     */
    public List<Cart.CartItem> items = new ArrayList<>();

    /**
     * Callbacks from row controls; each gets the clicked view, the item and the position it had at
     * bind time.
     */
    public interface CartItemListener {
        void onActionClicked(View view, Cart.CartItem cartItem, int position, int value);

        void onDeleteClicked(View view, Cart.CartItem cartItem, int position);

        void onFavoriteClicked(View view, Cart.CartItem cartItem, int position);

        void onCartItemDelete(View view, Cart.CartItem cartItem, int position);

        /**
         * Also receives the adapter's full item list alongside the new checked state.
         */
        void onSelectionChanged(View view, Cart.CartItem cartItem, List<Cart.CartItem> allItems, boolean checked, int position);

        void onProductClicked(View view, Cart.CartItem cartItem, int position);

        void onQuantityChanged(View view, Cart.CartItem cartItem, int position, int quantity);

        void onProductImageClicked(View view, Cart.CartItem cartItem, int position);
    }

    public CartItemAdapter(CartItemListener cartItemListener) {
        this.listener = cartItemListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // Uses the cart item's own id as the row id rather than its position.
        return this.items.get(i).getId();
    }

    @Override
    public void onBindViewHolder(CartItemViewHolder cartItemViewHolder, int i) {
        // The position passed here stays stored in the row's listeners until the next bind.
        cartItemViewHolder.bind(this.items.get(i), this.items, this.listener, i);
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewUtils.inflate(viewGroup, R.layout.item_cartitem);
        // Looks up every view of the item layout; the id of the first missing one is reported.
        int missingId = R.id.addAgainActionLyt;
        // missingId is set before each lookup. When any lookup returns null, the nesting unwinds
        // to the throw with that view's id still in missingId; for example, a missing minusIv
        // leaves R.id.minusIv.
        LinearLayout addAgainActionLyt = (LinearLayout) ViewBindings.findChildViewById(view, R.id.addAgainActionLyt);
        if (addAgainActionLyt != null) {
            missingId = R.id.addAgainTv;
            TextView addAgainTv = (TextView) ViewBindings.findChildViewById(view, R.id.addAgainTv);
            if (addAgainTv != null) {
                missingId = R.id.articleTv;
                TextView articleTv = (TextView) ViewBindings.findChildViewById(view, R.id.articleTv);
                if (articleTv != null) {
                    missingId = R.id.cartItemActionsLyt;
                    LinearLayout cartItemActionsLyt = (LinearLayout) ViewBindings.findChildViewById(view, R.id.cartItemActionsLyt);
                    if (cartItemActionsLyt != null) {
                        missingId = R.id.cartSelectCb;
                        CheckBox cartSelectCb = (CheckBox) ViewBindings.findChildViewById(view, R.id.cartSelectCb);
                        if (cartSelectCb != null) {
                            missingId = R.id.deleteIv;
                            ImageView deleteIv = (ImageView) ViewBindings.findChildViewById(view, R.id.deleteIv);
                            if (deleteIv != null) {
                                missingId = R.id.favAndDelActionLyt;
                                LinearLayout favAndDelActionLyt = (LinearLayout) ViewBindings.findChildViewById(view, R.id.favAndDelActionLyt);
                                if (favAndDelActionLyt != null) {
                                    missingId = R.id.favoriteIv;
                                    ImageView favoriteIv = (ImageView) ViewBindings.findChildViewById(view, R.id.favoriteIv);
                                    if (favoriteIv != null) {
                                        missingId = R.id.incDecActionsLyt;
                                        LinearLayout incDecActionsLyt = (LinearLayout) ViewBindings.findChildViewById(view, R.id.incDecActionsLyt);
                                        if (incDecActionsLyt != null) {
                                            missingId = R.id.minusIv;
                                            ImageButton minusIv = (ImageButton) ViewBindings.findChildViewById(view, R.id.minusIv);
                                            if (minusIv != null) {
                                                missingId = R.id.percentDiscountTv;
                                                TextView percentDiscountTv = (TextView) ViewBindings.findChildViewById(view, R.id.percentDiscountTv);
                                                if (percentDiscountTv != null) {
                                                    missingId = R.id.plusIv;
                                                    ImageButton plusIv = (ImageButton) ViewBindings.findChildViewById(view, R.id.plusIv);
                                                    if (plusIv != null) {
                                                        missingId = R.id.productNameTv;
                                                        TextView productNameTv = (TextView) ViewBindings.findChildViewById(view, R.id.productNameTv);
                                                        if (productNameTv != null) {
                                                            missingId = R.id.productOldPriceTv;
                                                            TextView productOldPriceTv = (TextView) ViewBindings.findChildViewById(view, R.id.productOldPriceTv);
                                                            if (productOldPriceTv != null) {
                                                                missingId = R.id.productPreviewIv;
                                                                ImageView productPreviewIv = (ImageView) ViewBindings.findChildViewById(view, R.id.productPreviewIv);
                                                                if (productPreviewIv != null) {
                                                                    missingId = R.id.productPriceTv;
                                                                    TextView productPriceTv = (TextView) ViewBindings.findChildViewById(view, R.id.productPriceTv);
                                                                    if (productPriceTv != null) {
                                                                        missingId = R.id.productSizeTv;
                                                                        TextView productSizeTv = (TextView) ViewBindings.findChildViewById(view, R.id.productSizeTv);
                                                                        if (productSizeTv != null) {
                                                                            missingId = R.id.quantityTv;
                                                                            TextView quantityTv = (TextView) ViewBindings.findChildViewById(view, R.id.quantityTv);
                                                                            if (quantityTv != null) {
                                                                                // The inflated root itself must be a LinearLayout;
                                                                                // any other root type would throw
                                                                                // ClassCastException.
                                                                                LinearLayout root = (LinearLayout) view;
                                                                                ItemCartitemBinding binding = new ItemCartitemBinding(root, addAgainActionLyt, addAgainTv,
                                                                                        articleTv, cartItemActionsLyt, cartSelectCb, deleteIv, favAndDelActionLyt,
                                                                                        favoriteIv, incDecActionsLyt, minusIv, percentDiscountTv, plusIv,
                                                                                        productNameTv, productOldPriceTv, productPreviewIv, productPriceTv, productSizeTv,
                                                                                        quantityTv);
                                                                                // Each holder owns a fresh binding built from the
                                                                                // views just found.
                                                                                return new CartItemViewHolder(binding);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final void setItems(List<Cart.CartItem> list) {
        // An empty list is ignored, so the previously shown items stay on screen. A non-empty list
        // replaces them all and redraws every row.
        if (!list.isEmpty()) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the binding created in onCreateViewHolder, so bind can reach each view without further
     * lookups.
     */
    public final class CartItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemCartitemBinding binding;

        public CartItemViewHolder(ItemCartitemBinding itemCartitemBinding) {
            super(itemCartitemBinding.getRoot());
            this.binding = itemCartitemBinding;
        }

        /**
         * Each conditional view is set in both branches, so a recycled holder does not keep the
         * previous item's visibility or price color.
         */
        public final void bind(Cart.CartItem cartItem, List<Cart.CartItem> list, CartItemListener cartItemListener, int i) {
            binding.productNameTv.setText(cartItem.getModelName());
            TextView textView = binding.articleTv;
            // The article id is inserted into the text_article format string using the row's
            // context.
            textView.setText(binding.getRoot().getContext().getString(R.string.text_article, new Object[]{cartItem.getArticleId()}));
            binding.productPriceTv.setText(PriceFormatter.getPriceText(cartItem.getPrice()));
            Price price = cartItem.getPrice();
            // A discount shows when the old price exceeds the current one. Old 1200 with price 900
            // turns the price red and shows the old price; equal prices give black and hide it.
            if (price.getOldPrice() > price.getPrice()) {
                binding.productPriceTv.setTextColor(binding.getRoot().getContext().getColor(R.color.aeroRed));
                TextView textView2 = binding.productOldPriceTv;
                // 0 is View.VISIBLE and 8 is View.GONE, here and in the visibility calls below.
                textView2.setVisibility(0);
                binding.productOldPriceTv.setText(PriceFormatter.getOldPriceText(cartItem.getPrice()));
            } else {
                binding.productPriceTv.setTextColor(binding.getRoot().getContext().getColor(R.color.aeroBlack));
                TextView textView3 = binding.productOldPriceTv;
                textView3.setVisibility(8);
            }
            TextView textView4 = binding.productSizeTv;
            // A blank or whitespace-only size hides the size line, though its text is still set.
            textView4.setVisibility(!StringsKt.isBlank(cartItem.getSize()) ? 0 : 8);
            binding.productSizeTv.setText(binding.getRoot().getContext().getString(R.string.text_size, new Object[]{cartItem.getSize()}));
            binding.quantityTv.setText(String.valueOf(cartItem.getQuantity()));
            // The discount label is set for every item, even without a discount; PriceFormatter
            // produces its content.
            binding.percentDiscountTv.setText(PriceFormatter.getDiscountLabel(cartItem.getPrice()));
            binding.cartSelectCb.setChecked(cartItem.isChecked());
            ImageView imageView = binding.productPreviewIv;
            String modelImage = cartItem.getModelImage();
            ImageRequestBuilder request = new ImageRequestBuilder();
            // The preview is requested as a 240 by 240 square at quality 86.
            request.side = 240;
            Integer quality = 86;
            request.quality = quality;
            // These checks enforce the builder's rules that side is set and quality lies in
            // 0..100; with the fixed values above, both always pass.
            if ((Integer) request.side == null) {
                throw new IllegalStateException("Side must be defined");
            }
            if (quality != null) {
                int qualityValue = quality;
                if (!(qualityValue >= 0 && qualityValue < 101)) {
                    throw new IllegalStateException("Quality should be an integer from 0 to 100");
                }
            }
            // Validation runs before the model image URL is parsed, so a bad quality setting fails
            // before any URL work.
            Uri uri = Uri.parse(modelImage);
            String side = String.valueOf((Integer) request.side);
            Uri.Builder uriBuilder = uri.buildUpon();
            // Any query already on the image URL is dropped, so only the quality parameter
            // appended next remains.
            uriBuilder.clearQuery();
            Integer requestQuality = (Integer) request.quality;
            if (requestQuality != null) {
                uriBuilder.appendQueryParameter("quality", String.valueOf(requestQuality.intValue()));
            }
            // Side is passed for both dimensions, 240 and 240, together with the builder that now
            // carries quality=86.
            String imageUrl = ImageUrlBuilder.buildSizedUrl(side, "x", side, uriBuilder, "f");
            ViewUtils.loadImage(imageView, imageUrl);
            // Preview and favorite both use CartPreviewClickListener, and minus and delete both
            // use CartQuantityClickListener. The two views in each pair differ only in the last
            // argument, 0 or 1.
            binding.productPreviewIv.setOnClickListener(new CartPreviewClickListener(cartItemListener, binding, cartItem, i, 0));
            // Minus is disabled at quantity 1, so this button cannot lower the count below one; at
            // 3 it is enabled.
            binding.minusIv.setEnabled(cartItem.getQuantity() > 1);
            binding.minusIv.setOnClickListener(new CartQuantityClickListener(cartItemListener, binding, cartItem, i, 0));
            // Plus stays enabled only while the quantity is below the item's maximum available;
            // quantity 5 with a maximum of 5 disables it.
            binding.plusIv.setEnabled(cartItem.getQuantity() < cartItem.getMaxAvailableQuantity());
            binding.plusIv.setOnClickListener(new CartMinusClickListener(cartItemListener, binding, cartItem, i));
            LinearLayout linearLayout = binding.addAgainActionLyt;
            // A deleted item shows only the add-again action. The favorite/delete, plus/minus and
            // checkbox groups are hidden, and the preview is drawn at half opacity.
            linearLayout.setVisibility(cartItem.isDeleted() ? 0 : 8);
            LinearLayout linearLayout2 = binding.favAndDelActionLyt;
            linearLayout2.setVisibility(!cartItem.isDeleted() ? 0 : 8);
            LinearLayout linearLayout3 = binding.incDecActionsLyt;
            linearLayout3.setVisibility(!cartItem.isDeleted() ? 0 : 8);
            CheckBox checkBox = binding.cartSelectCb;
            checkBox.setVisibility(!cartItem.isDeleted() ? 0 : 8);
            binding.productPreviewIv.setAlpha(cartItem.isDeleted() ? 0.5f : 1.0f);
            binding.favoriteIv.setOnClickListener(new CartPreviewClickListener(cartItemListener, binding, cartItem, i, 1));
            binding.deleteIv.setOnClickListener(new CartQuantityClickListener(cartItemListener, binding, cartItem, i, 1));
            // The checkbox listener also gets the full list, so the selection callback can report
            // it alongside this item.
            binding.cartSelectCb.setOnClickListener(new CartCheckBoxClickListener(cartItem, cartItemListener, binding, list, i));
            binding.addAgainTv.setOnClickListener(new CartItemClickListener(cartItemListener, cartItem, i));
        }
    }
}
