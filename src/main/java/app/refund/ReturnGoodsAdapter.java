/*
 * Shows the products of one order shipment as rows that can be marked for return, followed by a
 * single footer row that totals the refund and collects bank details. setData turns cart products
 * into CartItem2 entries and rebinds the list. Each product row's selectors open pickers, and the
 * choice comes back through onTextSelected or onReasonSelected. Those callbacks update the entries
 * whose id equals selectedItemId, rebind every row and dismiss bottomSheet. The footer reads the
 * same items, together with order, clientId and the shippingGroup stored by setData, to decide
 * which fields to show and to build the ReturnRequest.
 */
package app.refund;

import androidx.viewbinding.ViewBindings;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.listeners.ClickDispatcher;

import ru.torrodex.mobileapp.databinding.ItemReturnGoodsAdapterFooterBinding;
import ru.torrodex.mobileapp.databinding.ItemReturnGoodsAdapterBinding;

import app.fragments.FragmentClickListener;

import image.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import app.listeners.ClickActionHandler;
import app.listeners.PriceFormatter;
import app.listeners.ViewTextHelper;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.order.Order;
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup;
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;
import ru.torrodex.mobileapp.domain.models.returns.ReturnRequest;
import ru.torrodex.mobileapp.domain.models.returns.ReturnRequestRefundProductItem;

import urls.ImageUrlBuilder;
import urls.QueryParamUtils;

import app.cart.mapper.ViewUtils;

/**
 * Acts as the listener for both the quantity picker and the reason picker, so a choice made in a
 * bottom sheet goes straight back into the shared items list.
 */
public final class ReturnGoodsAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements TextAdapter.TextListener,
        ReturnReasonAdapter.ReturnReasonListener
{
    /**
     * Kept for the pickers opened from rows; nothing in this adapter reads it.
     */
    public final FragmentManager fragment;
    public final ReturnGoodsListener listener;
    public final String clientId;
    public final Order order;

    /**
     * One entry per product with a nonzero id. Product rows and the footer both read this list,
     * and the footer's total and request come from it.
     */
    public List<CartItem2> items;
    public List<ReturnReason> reasons;

    /**
     * Id of the product whose picker is open. The picker callbacks change only entries with this
     * id, so it has to be set before a choice is reported.
     */
    public int selectedItemId;
    /**
     * Dismissed after every reported choice when it is not null.
     */
    public ReturnGoodsBottomSheet bottomSheet;

    /**
     * Replaced each time a view holder of that type is created, so these two fields refer only to
     * the most recently inflated row and footer.
     */
    public ItemReturnGoodsAdapterFooterBinding footerBinding;
    public ItemReturnGoodsAdapterBinding itemBinding;
    /**
     * Assigned by setData. The footer reads its shipment type and external id.
     */
    public OrderShippingGroup shippingGroup;

    /**
     * Both lists start empty, so before setData runs getItemCount is 1 and only the footer is
     * shown.
     */
    public ReturnGoodsAdapter(FragmentManager fragment, ReturnGoodsListener listener, Order order, String clientId) {
        this.fragment = fragment;
        this.listener = listener;
        this.order = order;
        this.clientId = clientId;
        items = new ArrayList();
        reasons = new ArrayList();
    }

    /**
     * Parses the chosen text as a whole number of units to return; text that is not an integer
     * makes parseInt throw NumberFormatException. Entries already returned are skipped. For
     * example, with selectedItemId 42 and text "3", every not-yet-returned entry with id 42 gets
     * quantityReturn 3.
     */
    @Override
    public void onTextSelected(String text) {
        List<CartItem2> cartItems = items.stream()
            .filter(cartItem -> cartItem.id == selectedItemId && !cartItem.isReturnBoolean).collect(Collectors.toList());
        for (CartItem2 cartItem : cartItems) {
            cartItem.quantityReturn = Integer.parseInt(text);
        }

        // Rebinds every row rather than one position, because the footer total and the
        // missing-reason label both depend on the changed quantity.
        notifyDataSetChanged();

        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Stores the chosen reason on every entry whose id matches selectedItemId. Unlike the quantity
     * callback, it does not skip entries that are already returned.
     */
    @Override
    public void onReasonSelected(ReturnReason reason) {
        List<CartItem2> cartItems = items.stream()
            .filter(cartItem -> cartItem.id == selectedItemId).collect(Collectors.toList());
        for (CartItem2 cartItem : cartItems) {
            cartItem.reasonForReturn = reason;
        }

        notifyDataSetChanged();

        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    /**
     * The extra slot is the footer, so an empty list still yields one row.
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * Type 1 is a product row and type 2 the footer. With 3 items, positions 0 to 2 are type 1 and
     * position 3 is type 2.
     */
    @Override
    public int getItemViewType(int position) {
        // the footer follows the last product
        if (position == items.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * The holder is cast according to the view type, which works because onCreateViewHolder built
     * the matching holder class for that type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                ((ProductViewHolder) holder).bind(items.get(position));
                break;
            case 2:
                FooterViewHolder viewHolder = (FooterViewHolder) holder;
                TextView sumTV = viewHolder.binding.refundAmountTv;

                // Only entries with a positive return quantity, a nonzero id and not already
                // returned count toward the total.
                float sumOfProducts = 0;
                List<CartItem2> sumValue = items.stream().filter(cartItem -> cartItem.quantityReturn > 0 && cartItem.id != 0 && !cartItem.isReturnBoolean)
                    .collect(Collectors.toList());
                for (CartItem2 cartItem : sumValue) {
                    // Skipping entries with zero quantity avoids dividing by zero when working out
                    // the unit price.
                    if(cartItem.quantity > 0) {
                        // Unit price is the line price divided by the ordered quantity, multiplied
                        // by the units being returned. For a line price of 3000, quantity 3 and
                        // quantityReturn 2, this adds 1000 × 2 = 2000.
                        sumOfProducts = (sumOfProducts + ((cartItem.linePrice.getPrice() / cartItem.quantity)) * cartItem.quantityReturn);
                    }
                }
                // A float prints with a fraction, such as "2000.0".
                String str = String.valueOf(sumOfProducts);

                // Keeps only the text before the first dot, so the fraction is cut off rather than
                // rounded: 1999.9 shows as "1999".
                str = kotlin.text.StringsKt.split(str, new String[]{"."}, false, 0).get(0);

                str += " ₽";
                sumTV.setText(str);

                // Set on each bind, so the button always refers to the current holder.
                viewHolder.binding.issueRefundBt.setOnClickListener(new FragmentClickListener(viewHolder, 20));

                // Three states: if a refund is available and some entry is not yet returned, the
                // bank fields, the description and the button are shown; if a refund is not
                // available but some entry is not returned, only the button is shown; otherwise
                // everything is hidden. That last case includes an empty list, since anyMatch on
                // an empty stream is false.
                if (viewHolder.isRefundAvailable() && items.stream().anyMatch(list -> !list.isReturnBoolean)) {
                    viewHolder.binding.bikTil.setVisibility(View.VISIBLE);
                    viewHolder.binding.bankNameTil.setVisibility(View.VISIBLE);
                    viewHolder.binding.accountNumberTil.setVisibility(View.VISIBLE);
                    viewHolder.binding.fioTil.setVisibility(View.VISIBLE);
                    viewHolder.binding.descriptionReturnFooterTv.setVisibility(View.VISIBLE);
                    viewHolder.binding.issueRefundBt.setVisibility(View.VISIBLE);
                } else if (!viewHolder.isRefundAvailable() && items.stream().anyMatch(list -> !list.isReturnBoolean)) {
                    viewHolder.binding.bikTil.setVisibility(View.GONE);
                    viewHolder.binding.bankNameTil.setVisibility(View.GONE);
                    viewHolder.binding.accountNumberTil.setVisibility(View.GONE);
                    viewHolder.binding.fioTil.setVisibility(View.GONE);
                    viewHolder.binding.descriptionReturnFooterTv.setVisibility(View.GONE);
                    viewHolder.binding.issueRefundBt.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.bikTil.setVisibility(View.GONE);
                    viewHolder.binding.bankNameTil.setVisibility(View.GONE);
                    viewHolder.binding.accountNumberTil.setVisibility(View.GONE);
                    viewHolder.binding.fioTil.setVisibility(View.GONE);
                    viewHolder.binding.descriptionReturnFooterTv.setVisibility(View.GONE);
                    viewHolder.binding.issueRefundBt.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Looks up every required child of the inflated layout by id. missingId is advanced to the
     * next id before each lookup, so the exception below names the first view that was absent. The
     * break statements are reached only when every lookup succeeds; any null falls through to the
     * throw.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 1: {
                View itemView = ViewUtils.inflate(viewGroup, R.layout.item_return_goods_adapter);
                // id of the view being looked up, reported when it is missing
                int missingId = R.id.exceptionReasonReturnTv;
                TextView exceptionReasonReturnTv = (TextView) ViewBindings.findChildViewById(itemView, R.id.exceptionReasonReturnTv);
                if (exceptionReasonReturnTv != null) {
                    missingId = R.id.articleTv;
                    TextView articleTv = (TextView) ViewBindings.findChildViewById(itemView, R.id.articleTv);
                    if (articleTv != null) {
                        missingId = R.id.notReturnableTv;
                        TextView notReturnableTv = (TextView) ViewBindings.findChildViewById(itemView, R.id.notReturnableTv);
                        if (notReturnableTv != null) {
                            missingId = R.id.presentTv;
                            TextView presentTv = (TextView) ViewBindings.findChildViewById(itemView, R.id.presentTv);
                            if (presentTv != null) {
                                missingId = R.id.priceTv;
                                TextView priceTv = (TextView) ViewBindings.findChildViewById(itemView, R.id.priceTv);
                                if (priceTv != null) {
                                    missingId = R.id.productIv;
                                    ImageView productIv = (ImageView) ViewBindings.findChildViewById(itemView, R.id.productIv);
                                    if (productIv != null) {
                                        missingId = R.id.productNameTv;
                                        TextView productNameTv = (TextView) ViewBindings.findChildViewById(itemView, R.id.productNameTv);
                                        if (productNameTv != null) {
                                            missingId = R.id.quantityReturnTv;
                                            TextView quantityReturnTv = (TextView) ViewBindings.findChildViewById(itemView, R.id.quantityReturnTv);
                                            if (quantityReturnTv != null) {
                                                missingId = R.id.quantityTv;
                                                TextView quantityTv = (TextView) ViewBindings.findChildViewById(itemView, R.id.quantityTv);
                                                if (quantityTv != null) {
                                                    missingId = R.id.reasonForReturnTv;
                                                    TextView reasonForReturnTv = (TextView) ViewBindings.findChildViewById(itemView, R.id.reasonForReturnTv);
                                                    if (reasonForReturnTv != null) {
                                                        missingId = R.id.returnGoodsTv;
                                                        TextView returnGoodsTv = (TextView) ViewBindings.findChildViewById(itemView, R.id.returnGoodsTv);
                                                        if (returnGoodsTv != null) {
                                                            missingId = R.id.selectQuantityLl;
                                                            LinearLayout selectQuantityLl = (LinearLayout) ViewBindings.findChildViewById(itemView,
                                                                    R.id.selectQuantityLl);
                                                            if (selectQuantityLl != null) {
                                                                missingId = R.id.selectReasonReturnLl;
                                                                LinearLayout selectReasonReturnLl = (LinearLayout) ViewBindings.findChildViewById(itemView,
                                                                        R.id.selectReasonReturnLl);
                                                                if (selectReasonReturnLl != null) {
                                                                    // The layout root is cast to LinearLayout, so a
                                                                    // layout with a different root type fails here with
                                                                    // ClassCastException.
                                                                    LinearLayout rootLayout = (LinearLayout) itemView;
                                                                    // Also stored in itemBinding, overwriting the
                                                                    // binding of any earlier row.
                                                                    itemBinding = new ItemReturnGoodsAdapterBinding(rootLayout, articleTv,
                                                                            exceptionReasonReturnTv, notReturnableTv, presentTv, priceTv, productIv,
                                                                            productNameTv, quantityReturnTv, quantityTv, reasonForReturnTv,
                                                                            returnGoodsTv, selectQuantityLl, selectReasonReturnLl);
                                                                    holder = new ProductViewHolder(itemBinding);
                                                                    break;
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
                // Reached only when a lookup returned null; getResourceName turns the numeric id
                // into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            case 2: {
                View view = ViewUtils.inflate(viewGroup, R.layout.item_return_goods_adapter_footer);
                // id of the view being looked up, reported when it is missing
                int missingId = R.id.accountNumberTiet;
                TextInputEditText accountNumberTiet = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.accountNumberTiet);
                if (accountNumberTiet != null) {
                    missingId = R.id.accountNumberTil;
                    TextInputLayout accountNumberTil = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.accountNumberTil);
                    if (accountNumberTil != null) {
                        missingId = R.id.bankNameTiet;
                        TextInputEditText bankNameTiet = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.bankNameTiet);
                        if (bankNameTiet != null) {
                            missingId = R.id.bankNameTil;
                            TextInputLayout bankNameTil = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.bankNameTil);
                            if (bankNameTil != null) {
                                missingId = R.id.bikTiet;
                                TextInputEditText bikTiet = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.bikTiet);
                                if (bikTiet != null) {
                                    missingId = R.id.bikTil;
                                    TextInputLayout bikTil = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.bikTil);
                                    if (bikTil != null) {
                                        missingId = R.id.descriptionReturnFooterTv;
                                        TextView descriptionReturnFooterTv = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionReturnFooterTv);
                                        if (descriptionReturnFooterTv != null) {
                                            missingId = R.id.fioTiet;
                                            TextInputEditText fioTiet = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.fioTiet);
                                            if (fioTiet != null) {
                                                missingId = R.id.fioTil;
                                                TextInputLayout fioTil = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.fioTil);
                                                if (fioTil != null) {
                                                    // The root layout is passed to the binding
                                                    // constructor in two argument positions.
                                                    LinearLayout rootLayout = (LinearLayout) view;
                                                    missingId = R.id.issueRefundBt;
                                                    Button issueRefundBt = (Button) ViewBindings.findChildViewById(view, R.id.issueRefundBt);
                                                    if (issueRefundBt != null) {
                                                        missingId = R.id.refundAmountTv;
                                                        TextView refundAmountTv = (TextView) ViewBindings.findChildViewById(view, R.id.refundAmountTv);
                                                        if (refundAmountTv != null) {
                                                            // Also stored in footerBinding, replacing any
                                                            // earlier footer binding.
                                                            footerBinding = new ItemReturnGoodsAdapterFooterBinding(rootLayout, accountNumberTiet,
                                                                    accountNumberTil, bankNameTiet, bankNameTil, bikTiet, bikTil,
                                                                    descriptionReturnFooterTv, fioTiet, fioTil, rootLayout,
                                                                    issueRefundBt, refundAmountTv);
                                                            holder = new FooterViewHolder(footerBinding);
                                                            break;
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
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // getItemViewType returns only 1 or 2, so this branch is reached only if a caller
            // passes any other type.
            default:
                throw new IllegalArgumentException("unknown view type " + viewType);
        }

        return holder;
    }

    /**
     * Converts cart products into return entries and stores the shipment group and the reason
     * list. Products with id 0 are dropped. New entries are appended to items without clearing it
     * first, while reasons is replaced.
     */
    public final void setData(
        final OrderShippingGroup orderShippingGroup,
        final List<ReturnReason> reasons,
        final List<Cart.CartItem> products,
        final boolean isReturnable
    ) {
        shippingGroup = orderShippingGroup;

        CartItem2 cartItem2;
        // For products with ids [0, 5, 7], only the entries for 5 and 7 are kept.
        List<Cart.CartItem> daProducts = products.stream().filter(cart -> cart.getId() != 0).collect(Collectors.toList());

        for (Cart.CartItem cartItem : daProducts) {
            // Rebuilds the same filtered list to find the product's position in it: 5 gets index 0
            // and 7 gets index 1. Product rows show the returned label only for index 0.
            final List<Cart.CartItem> images = products.stream().filter(cart -> cart.getId() != 0).collect(Collectors.toList());
            int index = images.indexOf(cartItem);
            // the last argument is the default-argument mask of the constructor
            cartItem2 = new CartItem2(
                cartItem.getId(),
                cartItem.getModelId(),
                cartItem.getModelName(),
                cartItem.getModelImage(),
                cartItem.getArticleId(),
                cartItem.getPrice(),
                cartItem.isLineAvailable(),
                cartItem.getQuantity(),
                cartItem.isGift(),
                cartItem.getGiftFor(),
                cartItem.getMaxAvailableQuantity(),
                cartItem.isChecked(),
                new ReturnReason("", "Причина возврата", 0),
                0,
                isReturnable,
                index,
                8192);
            items.add(cartItem2);
        }

        // Cleared first, so repeated calls keep only the latest reasons.
        this.reasons.clear();
        this.reasons.addAll(reasons);

        // Also rebinds the footer, which reads the new shippingGroup.
        notifyDataSetChanged();
    }

    /**
     * Callbacks to the screen hosting the list.
     */
    public interface ReturnGoodsListener {
        void onQuantityEntered(String quantity);

        void onReturnRequest(ReturnRequest returnRequest);

        /** The footer's refund button sends the built request. */
        default void sendRefund(ReturnRequest returnRequest) {
            onReturnRequest(returnRequest);
        }

        /** The footer's checks report what is missing through the same short message. */
        default void showError(String message) {
            onQuantityEntered(message);
        }
    }

    /**
     * Binds one CartItem2 to a product row.
     */
    public final class ProductViewHolder
        extends RecyclerView.ViewHolder
    {
        public final ItemReturnGoodsAdapterBinding binding;

        /**
         * The binding's root becomes the row's item view.
         */
        public ProductViewHolder(final ItemReturnGoodsAdapterBinding binding) {
            super(binding.root);

            this.binding = binding;
        }

        /**
         * Fills the row's texts and image, sets visibility from the gift and returned flags, and
         * points both selectors' click handlers at this entry.
         */
        private void bind(final CartItem2 product) {
            binding.productNameTv.setText(product.modelName);
            TextView mTextView = binding.articleTv;
            ViewTextHelper.setTextConcatenated("Артикул ", product.sku, mTextView);
            binding.quantityTv.setText(product.quantity + " шт.");
            binding.priceTv.setText(PriceFormatter.getPriceText(product.linePrice));
            // With no reason set, the reason text is cleared.
            binding.reasonForReturnTv.setText(product.reasonForReturn != null ? product.reasonForReturn.getName() : null);
            binding.quantityReturnTv.setText(String.valueOf(product.quantityReturn));

            ImageView productIv = binding.productIv;
            String  productId = product.modelImage;

            // Requests a square image whose side is 64 dp converted to pixels. Quality is checked
            // and added to the query only when it is not null, and it must be in the range 0 to
            // 100.
            ImageRequestBuilder imageRequest = new ImageRequestBuilder();
            imageRequest.side = Integer.valueOf(ViewUtils.dpToPx(64));
            // Side has just been assigned a value from valueOf, so this check passes here.
            if (imageRequest.side == null) {
                throw new IllegalStateException("Side must be defined");
            }
            Integer quality = (Integer) imageRequest.quality;
            if (quality != null) {
                int qualityValue = quality;
                if (!(qualityValue >= 0 && qualityValue < 101)) {
                    throw new IllegalStateException("Quality should be an integer from 0 to 100");
                }
            }
            // resized image url: the original query is replaced by the size and quality parameters
            Uri uri = Uri.parse(productId);
            String side = String.valueOf((Integer) imageRequest.side);
            Uri.Builder builder = uri.buildUpon();
            // Drops the image URL's existing query before the size parameters are added.
            builder.clearQuery();
            Integer requestQuality = (Integer) imageRequest.quality;
            if (requestQuality != null) {
                QueryParamUtils.appendIntQueryParameter(requestQuality, builder, "quality");
            }
            String imageUrl = ImageUrlBuilder.buildSizedUrl(side, "x", side, builder, "f");

            // Uses modelImage parsed as a URI, so an entry with a relative or empty image string
            // still yields a builder.
            ViewUtils.loadImage(productIv, imageUrl);

            // This block is followed by the returned-state block, which sets the same two
            // selectors again. For an entry not yet returned, a gift keeps the selectors hidden.
            if (Boolean.TRUE.equals(product.isGift)) {
                binding.presentTv.setVisibility(View.VISIBLE);
                binding.notReturnableTv.setVisibility(View.GONE);
                binding.selectReasonReturnLl.setVisibility(View.GONE);
                binding.selectQuantityLl.setVisibility(View.GONE);
            } else {
                binding.presentTv.setVisibility(View.GONE);
                binding.notReturnableTv.setVisibility(View.GONE);
                binding.selectReasonReturnLl.setVisibility(View.VISIBLE);
                binding.selectQuantityLl.setVisibility(View.VISIBLE);
            }

            // A returned entry never shows the selectors; only the entry at index 0 also shows the
            // returned label, so the label appears once above the group. A not-returned entry
            // shows both selectors unless it is a gift.
            if (product.isReturnBoolean && product.index == 0) {
                binding.returnGoodsTv.setVisibility(View.VISIBLE);
                binding.selectReasonReturnLl.setVisibility(View.GONE);
                binding.selectQuantityLl.setVisibility(View.GONE);
            } else if (product.isReturnBoolean) {
                binding.returnGoodsTv.setVisibility(View.GONE);
                binding.selectReasonReturnLl.setVisibility(View.GONE);
                binding.selectQuantityLl.setVisibility(View.GONE);
            } else {
                binding.returnGoodsTv.setVisibility(View.GONE);
                binding.selectReasonReturnLl.setVisibility(Boolean.TRUE.equals(product.isGift) ? View.GONE : View.VISIBLE);
                binding.selectQuantityLl.setVisibility(Boolean.TRUE.equals(product.isGift) ? View.GONE : View.VISIBLE);
            }

            TextView exceptionReason = binding.exceptionReasonReturnTv;
            String reasonCode = product.reasonForReturn != null ? product.reasonForReturn.getCode() : null;
            // Shows the warning when units are chosen but the reason code is null or empty. For
            // example, the placeholder reason from setData with quantityReturn 2 makes the warning
            // visible. This uses the same test as the footer's isValid.
            boolean exceptionReasonBoolean = product.quantityReturn > 0
            && (reasonCode == null || reasonCode.length() == 0);
                exceptionReason.setVisibility(exceptionReasonBoolean ? View.VISIBLE : View.GONE);

            // Listeners are replaced on every bind, so a recycled row acts on the entry it
            // currently shows.
            binding.selectReasonReturnLl.setOnClickListener(new ClickDispatcher(ReturnGoodsAdapter.this, product, 17));
            binding.selectQuantityLl.setOnClickListener(new ClickActionHandler(product, ReturnGoodsAdapter.this, 13));
        }
    }

    /**
     * Holds the refund total, the bank-detail inputs and the refund button, and validates and
     * builds the request from the adapter's items.
     */
    public final class FooterViewHolder
        extends RecyclerView.ViewHolder
    {
        public final ItemReturnGoodsAdapterFooterBinding binding;

        /** The adapter of this footer; the refund button reads its items and listener. */
        public final ReturnGoodsAdapter adapter = ReturnGoodsAdapter.this;

        public FooterViewHolder(final ItemReturnGoodsAdapterFooterBinding binding) {
            super(binding.root);

            this.binding = binding;
        }

        /**
         * Returns false at the first entry with a positive return quantity whose reason code is
         * null or empty, and true when there is no such entry, including when nothing is selected.
         * Already-returned entries are checked as well.
         */
        public boolean isValid() {
            final List<CartItem2> selectedItems = items.stream()
                .filter(cartItem -> cartItem.quantityReturn > 0).collect(Collectors.toList());

            for (CartItem2 item : selectedItems) {
                String reasonCode = item.reasonForReturn != null ? item.reasonForReturn.getCode() : null;
                if (reasonCode == null || reasonCode.length() == 0) {
                        // Rebinds the rows so the missing-reason warning appears on the entry that
                        // failed.
                        notifyDataSetChanged();
                        return false;
                    }
            }

            return true;
        }

        /**
         * One refund item per entry with a positive quantity that is not already returned,
         * carrying its id as text, sku, reason name and code, and the quantity. The bank fields
         * are read from the footer's inputs at call time.
         */
        public ReturnRequest buildRequest() {

            final List<ReturnRequestRefundProductItem> refundProductItemList = new ArrayList<>();

            final List<CartItem2> selectedItems = items.stream()
                .filter(cartItem2 -> cartItem2.quantityReturn > 0 && !cartItem2.isReturnBoolean).collect(Collectors.toList());

            for(CartItem2 returnGood : selectedItems) {
                ReturnRequestRefundProductItem refundProductItem = new ReturnRequestRefundProductItem(String.valueOf(returnGood.id), returnGood.sku, (returnGood.reasonForReturn != null ? returnGood.reasonForReturn.getName() : null), (returnGood.reasonForReturn != null ? returnGood.reasonForReturn.getCode() : null), returnGood.quantityReturn);
                refundProductItemList.add(refundProductItem);
            }

            // True when the order id contains "rus" in any letter case (for example "RUS-12"
            // becomes "rus-12"), false when it does not, and null when the order has no id.
            final Boolean isRus;
            String orderIdFiltered = order.getOrderId();
                if (orderIdFiltered != null) {
                    String lowerCaseOrderId = orderIdFiltered.toLowerCase(Locale.ROOT);
                    isRus = kotlin.text.StringsKt.contains(lowerCaseOrderId, "rus", false);
                } else {
                    isRus = null;
                }

            return new ReturnRequest(
                isRus,
                "customer",
                clientId,
                order.getOrderId(),
                shippingGroup.getShipmentExternalId(),
                "CREATED",
                refundProductItemList,
                String.valueOf(binding.bikTiet.getText()),
                String.valueOf(binding.bankNameTiet.getText()),
                String.valueOf(binding.accountNumberTiet.getText()),
                null,
                String.valueOf(binding.fioTiet.getText()),
                null
            );
        }

        /**
         * True when the order counts as paid offline or its id contains "rus" regardless of case.
         * For an order id with no "rus" and payment code "online", the result is false.
         */
        public boolean isRefundAvailable() {
            boolean isRefundAvailable = false;
            // A shipment type in this list always makes paidOffline false.
            final List<String> cashDeskShipmentTypes = java.util.Arrays.asList("C&C", "C&CFS", "PFS/Eresa");
            final boolean paidOffline;

                if (cashDeskShipmentTypes.contains(shippingGroup.getShipmentType())) {
                    paidOffline = false;
                } else if (!String.valueOf(order.getPayment() != null ? order.getPayment().getPaymentCode() : null).equals("online")) {
                    paidOffline = order.getPayment() != null ? Boolean.TRUE.equals(order.getPayment().getPayed()) : false;
                } else {
                    paidOffline = false;
                }

            String orderIdFiltered = order.getOrderId();
            boolean orderId;
            if (orderIdFiltered != null) {
                String lowerCaseOrderId = orderIdFiltered.toLowerCase(Locale.ROOT);
                orderId = kotlin.text.StringsKt.contains(lowerCaseOrderId, "rus", false);
            } else {
                orderId = false;
            }
            if (paidOffline || orderId) {
                isRefundAvailable = true;
            }

            return isRefundAvailable;
        }

    }
}
