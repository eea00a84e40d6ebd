/*
 * Shows a single header row for the split checkout: the address text, courier and pickup tabs, and
 * the recipient's name and phone. Colours, backgrounds and which tab takes clicks depend on the
 * editable flag fixed at construction, and tab clicks go back through DeliveryAddressListener via
 * the toggle listeners, which report the opposite of that flag. Recipient data and delivery-type
 * availability are read from RecipientPreferences on each bind, so a rebind picks up whatever was
 * stored since.
 */
package app.checkout.split;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.databinding.ProductCardBinding;
import app.observers.ClickDispatcher2;
import app.checkout.delivery.ViewInflater;
import checkout.prefs.RecipientPreferences;
import app.checkout.payments.TextViewUtils;
import androidx.viewbinding.ViewBindings;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo;
import ru.torrodex.mobileapp.domain.models.delivery.DeliveryTypeInfo;

public final class DeliveryAddressAdapter extends RecyclerView.Adapter {
    public final String addressText;
    public final boolean editable;
    public final DeliveryAddressListener listener;
    /**
     * Source of both the alternate recipient and the saved recipient fields, and of the delivery
     * info that hides tabs and fills their descriptions.
     */
    public final RecipientPreferences addressStorage;
    public final Context context;

    public final class DeliveryAddressViewHolder extends RecyclerView.ViewHolder {
        public final ProductCardBinding binding;

        public DeliveryAddressViewHolder(ProductCardBinding binding) {
            super((View) binding.root);
            this.binding = binding;
        }
    }

    /**
     * onEditChanged receives the new edit state requested by a tab click; onRecipientEdit is not
     * called from this adapter's own code.
     */
    public interface DeliveryAddressListener {
        void onEditChanged(boolean z);

        void onRecipientEdit();
    }

    public DeliveryAddressAdapter(Context context, String addressText, boolean editable, RecipientPreferences addressStorage, DeliveryAddressListener listener) {
        this.context = context;
        this.addressText = addressText;
        this.editable = editable;
        this.addressStorage = addressStorage;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Exactly one header row, whatever the data.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root2 = ViewInflater.inflate(parent, "parent", R.layout.item_split_header, parent, false);
        // id always holds the ID being looked up next, so when a lookup returns null the exception
        // below names exactly that view; e.g. if address is found but courier_tab is not, the
        // message names courier_tab.
        int id = R.id.address;
        TextView textView = (TextView) ViewBindings.findChildViewById(root2, R.id.address);
        if (textView != null) {
            id = R.id.courier_tab;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root2, R.id.courier_tab);
            if (linearLayout != null) {
                id = R.id.courier_tab_content;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(root2, R.id.courier_tab_content);
                if (textView2 != null) {
                    id = R.id.courier_tab_label;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(root2, R.id.courier_tab_label);
                    if (textView3 != null) {
                        id = R.id.edit_recipient_ll;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(root2, R.id.edit_recipient_ll);
                        if (linearLayout2 != null) {
                            id = R.id.pickup_tab;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(root2, R.id.pickup_tab);
                            if (linearLayout3 != null) {
                                id = R.id.pickup_tab_content;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(root2, R.id.pickup_tab_content);
                                if (textView4 != null) {
                                    id = R.id.pickup_tab_label;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(root2, R.id.pickup_tab_label);
                                    if (textView5 != null) {
                                        id = R.id.recipient_name;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(root2, R.id.recipient_name);
                                        if (textView6 != null) {
                                            id = R.id.recipient_number;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(root2, R.id.recipient_number);
                                            if (textView7 != null) {
                                                // The layout's root must be a LinearLayout for this
                                                // cast to hold.
                                                LinearLayout root = (LinearLayout) root2;
                                                ProductCardBinding binding = new ProductCardBinding(root, textView, linearLayout, textView2, textView3, linearLayout2, linearLayout3, textView4, textView5, textView6, textView7);
                                                return new DeliveryAddressViewHolder(binding);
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
        // Reached only when some required child is missing, so a partially bound holder is never
        // returned.
        String missingId = root2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeliveryAddressViewHolder vh = (DeliveryAddressViewHolder) holder;
        String text = this.addressText;
        final boolean edit = this.editable;
        ProductCardBinding binding = vh.binding;
        binding.badge.setText(text);
        ((View) binding.favorite).setVisibility(edit ? 0 : 8);
        // The two branches swap the same styling: in edit mode rating gets the gradient while
        // preview gets the gray border, otherwise the reverse, with text colours swapped to match.
        // Only the view with the gray border gets a tab click listener.
        if (edit) {
            ((View) binding.rating).setBackgroundResource(R.drawable.gradient);
            binding.compare.setTextColor(ContextCompat.getColor(this.context, R.color.aeroWhite));
            binding.discount.setTextColor(ContextCompat.getColor(this.context, R.color.aeroWhite));
            ((View) binding.preview).setBackgroundResource(R.drawable.border_gray2);
            binding.discountPrice.setTextColor(ContextCompat.getColor(this.context, R.color.aeroBlack));
            binding.name.setTextColor(ContextCompat.getColor(this.context, R.color.aeroBlack));
            ((View) binding.preview).setOnClickListener(new ToggleAddressClickListener(this, edit));
            ((View) binding.favorite).setOnClickListener(new ClickDispatcher2(this, 7));
        } else {
            ((View) binding.rating).setBackgroundResource(R.drawable.border_gray2);
            binding.compare.setTextColor(ContextCompat.getColor(this.context, R.color.aeroBlack));
            binding.discount.setTextColor(ContextCompat.getColor(this.context, R.color.aeroBlack));
            ((View) binding.preview).setBackgroundResource(R.drawable.gradient);
            binding.discountPrice.setTextColor(ContextCompat.getColor(this.context, R.color.aeroWhite));
            binding.name.setTextColor(ContextCompat.getColor(this.context, R.color.aeroWhite));
            ((View) binding.rating).setOnClickListener(new ToggleAddressAltClickListener(this, edit));
        }
        String charSequence = null;
        // The alternate recipient is shown only when it is activated and the header is editable;
        // in every other case the name, surname and phone saved under the preference keys are
        // shown, each null if never stored.
        boolean recipientActive = this.addressStorage.getRecipientPersonData().isAnotherPersonActivated && edit;
        if (recipientActive) {
            TextViewUtils.setJoinedText(this.addressStorage.getRecipientPersonData().name, " ", this.addressStorage.getRecipientPersonData().surname, binding.price);
            binding.reviews.setText(this.addressStorage.getRecipientPersonData().phone);
        } else {
            // fall back to the recipient saved in preferences
            RecipientPreferences storage = this.addressStorage;
            SharedPreferences preferences = storage.sharedPreferences;
            String phone = preferences.getString(storage.phoneKey, null);
            TextViewUtils.setJoinedText(preferences.getString(storage.nameKey, null), " ", preferences.getString(storage.surnameKey, null), binding.price);
            binding.reviews.setText(phone);
        }
        View linearLayout = (View) binding.rating;
        // loadDeliveryInfo is called again for each of the four lookups below, so each reads the
        // stored state afresh.
        CheckoutDeliveryShortInfo checkoutDeliveryShortInfoLoadDeliveryInfo = this.addressStorage.loadDeliveryInfo();
        DeliveryTypeInfo courierDelivery;
        Boolean courierDisabled;
        if (checkoutDeliveryShortInfoLoadDeliveryInfo != null && (courierDelivery = checkoutDeliveryShortInfoLoadDeliveryInfo.getCourierDelivery()) != null) {
            courierDisabled = courierDelivery.getDisabled();
        } else {
            courierDisabled = null;
        }
        // The courier tab hides only when courierDisabled is Boolean.TRUE; missing info, a missing
        // courier entry or a null flag all leave it visible.
        linearLayout.setVisibility(!Boolean.TRUE.equals(courierDisabled) ? 0 : 8);
        View linearLayout2 = (View) binding.preview;
        CheckoutDeliveryShortInfo checkoutDeliveryShortInfoLoadDeliveryInfo2 = this.addressStorage.loadDeliveryInfo();
        DeliveryTypeInfo pickupDelivery;
        Boolean pickupDisabled;
        if (checkoutDeliveryShortInfoLoadDeliveryInfo2 != null && (pickupDelivery = checkoutDeliveryShortInfoLoadDeliveryInfo2.getPickupDelivery()) != null) {
            pickupDisabled = pickupDelivery.getDisabled();
        } else {
            pickupDisabled = null;
        }
        // Same rule for pickup with the branches swapped: TRUE gives GONE (8), anything else
        // VISIBLE (0).
        linearLayout2.setVisibility(Boolean.TRUE.equals(pickupDisabled) ? 8 : 0);
        TextView textView = binding.compare;
        CheckoutDeliveryShortInfo checkoutDeliveryShortInfoLoadDeliveryInfo3 = this.addressStorage.loadDeliveryInfo();
        DeliveryTypeInfo courierDelivery2;
        String courierDescription;
        if (checkoutDeliveryShortInfoLoadDeliveryInfo3 != null && (courierDelivery2 = checkoutDeliveryShortInfoLoadDeliveryInfo3.getCourierDelivery()) != null) {
            courierDescription = courierDelivery2.getDescription();
        } else {
            courierDescription = null;
        }
        // A missing courier entry or description sets null, which leaves the text view empty.
        textView.setText(courierDescription);
        TextView textView2 = binding.discountPrice;
        CheckoutDeliveryShortInfo checkoutDeliveryShortInfoLoadDeliveryInfo4 = this.addressStorage.loadDeliveryInfo();
        if (checkoutDeliveryShortInfoLoadDeliveryInfo4 != null) {
            DeliveryTypeInfo pickupDelivery2 = checkoutDeliveryShortInfoLoadDeliveryInfo4.getPickupDelivery();
            if (pickupDelivery2 != null) {
                charSequence = pickupDelivery2.getDescription();
            }
        }
        // charSequence stays null unless pickup info with a description exists, so the view is
        // cleared otherwise.
        textView2.setText(charSequence);
    }
}
