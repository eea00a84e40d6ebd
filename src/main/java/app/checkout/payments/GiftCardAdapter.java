/*
 * Shows a list of gift cards, each with its balance, its number and a field for the sum to spend
 * from it, and reports what is typed. onCreateViewHolder inflates a row and binds its six views by
 * hand. onBindViewHolder fills them, limits the sum field to 0 through the card's balance with
 * GiftCardSumFilter, and attaches a GiftCardSumWatcher for that row's position. The watcher reads
 * giftCards and listener from this adapter on every edit. The list is stored by reference, not
 * copied, so it must still hold an item at each bound position while that row's field can be
 * edited.
 */
package app.checkout.payments;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import ru.torrodex.mobileapp.databinding.ItemGiftCardWithInputBinding;
import app.cart.mapper.ViewUtils;
import androidx.viewbinding.ViewBindings;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.payments.GiftCardData;

public final class GiftCardAdapter extends RecyclerView.Adapter {

    /**
     * Read on each bind and, through GiftCardSumWatcher, on each edit of a sum field; its size is
     * the item count.
     */
    public final List<GiftCardData> giftCards;
    /**
     * Receives each card's id and the typed text, and is shared by every watcher this adapter
     * creates.
     */
    public final GiftCardSumListener listener;

    public GiftCardAdapter(List<GiftCardData> giftCards, GiftCardSumListener listener) {
        this.giftCards = giftCards;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return giftCards.size();
    }

    /**
     * Holds the binding built by hand in onCreateViewHolder, so binding a row needs no further
     * view lookups.
     */
    public final class GiftCardViewHolder extends RecyclerView.ViewHolder {

        public final ItemGiftCardWithInputBinding binding;

        public GiftCardViewHolder(ItemGiftCardWithInputBinding binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }

    // Пропускает только числа в диапазоне между min и max
    public static final class GiftCardSumFilter implements InputFilter {

        public int minValue;
        public int maxValue;

        /**
         * Both strings must be plain decimal integers in int range, or parseInt throws
         * NumberFormatException; in onBindViewHolder this means a balance that is not a whole
         * number fails the bind.
         */
        public GiftCardSumFilter(String min, String max) {
            this.minValue = Integer.parseInt(min);
            this.maxValue = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(
                CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Rebuilds the text the field would hold after this edit from the kept part before
                // dstart, the new source and the kept part after dend; for example, dest "45" with
                // the cursor at the end and source "6" gives "456".
                final CharSequence start1 = dest.subSequence(0, dstart);
                final CharSequence end1 = dest.subSequence(dend, dest.length());
                final String s = start1 + source.toString() + end1;
                // An empty result, a lone sign or a value beyond int range throws here and lands
                // in the catch, which returns an empty replacement; when the whole field is
                // deleted the source is already empty, so the clearing still goes through.
                int input = Integer.parseInt(s);
                // Returning null keeps the edit as typed; with min 0 and max 500, "456" passes
                // while "4567" falls through to the final rejection.
                if (maxValue > minValue && minValue <= input && input <= maxValue) {
                    return null;
                }
                // When the bounds arrive reversed or equal, the same inclusive check runs with
                // them swapped.
                if (maxValue <= minValue && maxValue <= input && input <= minValue) {
                    return null;
                }
            } catch (NumberFormatException ex) {
                // не число — ввод отклоняется
                return "";
            }
            // An empty replacement drops the inserted characters, so an out-of-range insertion
            // leaves the field as it was; a pure deletion has nothing to drop and still happens.
            return "";
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_gift_card_with_input);
        // missingId is moved forward before each lookup, so when a view is absent the error names
        // the first missing one in the order checked.
        int missingId = R.id.giftCardBalanceLabelTv;
        TextView balanceLabelTv = (TextView) ViewBindings.findChildViewById(view, R.id.giftCardBalanceLabelTv);
        if (balanceLabelTv != null) {
            missingId = R.id.giftCardBalanceTv;
            TextView balanceTv = (TextView) ViewBindings.findChildViewById(view, R.id.giftCardBalanceTv);
            if (balanceTv != null) {
                missingId = R.id.giftCardLabelTv;
                TextView labelTv = (TextView) ViewBindings.findChildViewById(view, R.id.giftCardLabelTv);
                if (labelTv != null) {
                    missingId = R.id.giftCardTv;
                    TextView cardTv = (TextView) ViewBindings.findChildViewById(view, R.id.giftCardTv);
                    if (cardTv != null) {
                        missingId = R.id.giftCardUseSumTiet;
                        TextInputEditText useSumTiet = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.giftCardUseSumTiet);
                        if (useSumTiet != null) {
                            missingId = R.id.giftCardUseSumTil;
                            TextInputLayout useSumTil = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.giftCardUseSumTil);
                            if (useSumTil != null) {
                                // All six views were found; the cast requires the layout's root to
                                // be a ConstraintLayout.
                                ConstraintLayout root = (ConstraintLayout) view;
                                ItemGiftCardWithInputBinding binding = new ItemGiftCardWithInputBinding(root, balanceLabelTv, balanceTv, labelTv, cardTv, useSumTiet, useSumTil);
                                return new GiftCardViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message carries the resource name of
        // that view's id.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because every holder comes from onCreateViewHolder. The calls that follow
        // show the card's balance and number, then replace the field's filters with one bounded by
        // this card's balance, so a recycled row does not keep the previous card's limit.
        GiftCardViewHolder viewHolder = (GiftCardViewHolder) holder;
            ((TextView) viewHolder.binding.giftCardBalanceTv).setText(
                    GiftCardAdapter.this.giftCards.get(position).getBalance());
            ((TextView) viewHolder.binding.giftCardTv).setText(
                    GiftCardAdapter.this.giftCards.get(position).getNumber());
            ((TextInputEditText) viewHolder.binding.giftCardUseSumTiet).setFilters(
                    new InputFilter[] {
                            new GiftCardAdapter.GiftCardSumFilter(
                                    "0", GiftCardAdapter.this.giftCards.get(position).getBalance())
                    });
            TextView useSumTiet = (TextInputEditText) viewHolder.binding.giftCardUseSumTiet;
            // The watcher keeps this position and reports edits for the card at that index.
            // The watcher from the previous bind of this row is removed first.
            Object oldWatcher = useSumTiet.getTag(R.id.giftCardUseSumTiet);
            // The previous watcher sits in the tag keyed by the field's own id; without removing
            // it, edits in a recycled row would also be reported for the card it showed before.
            if (oldWatcher instanceof TextWatcher) {
                useSumTiet.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new GiftCardSumWatcher(GiftCardAdapter.this, position);
            useSumTiet.addTextChangedListener(watcher);
            // Stores the watcher so that the next bind of this view can find it and remove it.
            useSumTiet.setTag(R.id.giftCardUseSumTiet, watcher);
    }
}
