/*
 * Shows pages of loyalty operations in a RecyclerView. Paging supplies the items, and
 * DIFF_CALLBACK decides on a background dispatcher which rows changed. onCreateViewHolder inflates
 * the operation layout into an OperationViewHolder, which resolves its child views once, and
 * onBindViewHolder writes one operation's amounts, texts and colours into those views. A tap on a
 * card is routed through ClickDispatchListener together with the onIconClick callback given to the
 * constructor and the item.
 */
package app.loyalty;

import app.cart.mapper.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import ru.torrodex.mobileapp.databinding.ItemLoyaltyOperationBinding;
import app.listeners.ClickDispatchListener;
import androidx.paging.PagingDataAdapter;
import app.strings.StringUtils;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyHistory;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;


public final class LoyaltyHistoryAdapter extends PagingDataAdapter<LoyaltyHistory.Operation, RecyclerView.ViewHolder> {

    /**
     * Contents match when increase, decrease, both active flags, action and date are equal; title
     * and expiration take no part in the check.
     */
    public static final DiffUtil.ItemCallback<LoyaltyHistory.Operation> DIFF_CALLBACK = new DiffUtil.ItemCallback<LoyaltyHistory.Operation>() {
        @Override
        public boolean areContentsTheSame(LoyaltyHistory.Operation oldItem, LoyaltyHistory.Operation newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getIncrease(), newItem.getIncrease())
                && oldItem.isIncreaseActive() == newItem.isIncreaseActive()
                && Intrinsics.areEqual(oldItem.getDecrease(), newItem.getDecrease())
                && oldItem.isDecreaseActive() == newItem.isDecreaseActive()
                && Intrinsics.areEqual(oldItem.getAction(), newItem.getAction())
                && Intrinsics.areEqual(oldItem.getDate(), newItem.getDate());
        }

        @Override
        public boolean areItemsTheSame(LoyaltyHistory.Operation oldItem, LoyaltyHistory.Operation newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            // Two operations count as the same item when their hash codes are equal, so item
            // identity follows Operation.hashCode.
            return oldItem.hashCode() == newItem.hashCode();
        }
    };


    /**
     * Callback given at construction and passed to the click listener of each card.
     */
    public final Function1<String, Unit> onIconClick;


    /**
     * Inflates an operation item and wraps it in a holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each holder gets a new item_loyalty_operation view; a layout that lacks a required child
        // makes the holder constructor throw.
        final View view = ViewUtils.inflate(parent, R.layout.item_loyalty_operation);
        return new OperationViewHolder(view);
    }


    /**
     * Fills the holder with the operation at the given position; every second row gets a tinted card.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OperationViewHolder holder = (OperationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem can return null for a position that Paging has not loaded yet; the holder is
        // then left unbound.
        LoyaltyHistory.Operation item = (LoyaltyHistory.Operation) getItem(position);
        if (item != null) {
            ItemLoyaltyOperationBinding binding = holder.binding;
            // This callback is later handed to the card's ClickDispatchListener together with the
            // item and the constant 1.
            Function1<String, Unit> clickIcon = this.onIconClick;
            Intrinsics.checkNotNullParameter(binding, "<this>");
            Intrinsics.checkNotNullParameter(clickIcon, "clickIcon");
            TextView increaseView = (TextView) binding.increase;
            boolean increaseEmpty = StringUtils.isNullOrEmpty(item.getIncrease());
            // A non-empty increase gets a "+ " prefix, so "150" shows as "+ 150", and null or
            // empty shows nothing; the decrease below follows the same rule with "- ", so "40"
            // shows as "- 40".
            increaseView.setText(!increaseEmpty ? Intrinsics.stringPlus("+ ", item.getIncrease()) : "");
            // Active increases are green; inactive ones use the aeroGray5 colour resource.
            if (item.isIncreaseActive()) {
                ((TextView) binding.increase).setTextColor(Color.parseColor("#25AD23"));
            } else {
                TextView inactiveView = (TextView) binding.increase;
                Context context = ((CardView) binding.root).getContext();
                inactiveView.setTextColor(ContextCompat.getColor(context, R.color.aeroGray5));
            }
            ((TextView) binding.decrease).setText(!StringUtils.isNullOrEmpty(item.getDecrease()) ? Intrinsics.stringPlus("- ", item.getDecrease()) : "");
            ((TextView) binding.title).setText(item.getText());
            ((TextView) binding.action).setText(item.getAction());
            ((TextView) binding.expiration).setText(item.getExpiration());
            ((CardView) binding.root).setOnClickListener(new ClickDispatchListener(clickIcon, item, 1));
            // odd is true for even positions: position 0 gives 0 % 2 == 0, so no tint, while
            // position 1 gets the aeroGray1 card background.
            boolean odd = position % 2 == 0;
            if (!odd) {
                CardView card = (CardView) holder.binding.root;
                Context context = card.getContext();
                card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.aeroGray1));
            }
        }
    }

    public LoyaltyHistoryAdapter(
            Function1<? super String, ?> clickIcon
    ) {
        // Paging delivers changes to the adapter on the main dispatcher and runs the diffing on
        // the default one.
        super(DIFF_CALLBACK, Dispatchers.getMain(), Dispatchers.getDefault());
        // Unchecked cast: the callback is stored as Function1<String, Unit> whatever its declared
        // result type.
        this.onIconClick = (Function1<String, Unit>) clickIcon;
    }

    /**
     * Holds the typed views of one operation row, so binding does not search the view tree again.
     */
    public final class OperationViewHolder extends RecyclerView.ViewHolder {
        public final ItemLoyaltyOperationBinding binding;

        /**
         * Binds the views of an operation item; throws if one of them is missing.
         *
         * @param itemView The inflated item view.
         */
        public OperationViewHolder(View itemView) {
            super(itemView);
            // missingId is moved to each ID just before that ID is looked up, so on failure it
            // names the first view not found; if action exists but decrease does not, the message
            // reports decrease.
            int missingId = R.id.action;
            TextView action = (TextView) ViewBindings.findChildViewById(itemView, R.id.action);
            if (action != null) {
                missingId = R.id.decrease;
                TextView decrease = (TextView) ViewBindings.findChildViewById(itemView, R.id.decrease);
                if (decrease != null) {
                    missingId = R.id.expiration;
                    TextView expiration = (TextView) ViewBindings.findChildViewById(itemView, R.id.expiration);
                    if (expiration != null) {
                        missingId = R.id.expirationLabel;
                        TextView expirationLabel = (TextView) ViewBindings.findChildViewById(itemView, R.id.expirationLabel);
                        if (expirationLabel != null) {
                            missingId = R.id.guideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(itemView, R.id.guideline);
                            if (guideline != null) {
                                missingId = R.id.increase;
                                TextView increase = (TextView) ViewBindings.findChildViewById(itemView, R.id.increase);
                                if (increase != null) {
                                    missingId = R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(itemView, R.id.title);
                                    if (title != null) {
                                        // All seven children were found; the root itself is cast
                                        // to CardView.
                                        binding = new ItemLoyaltyOperationBinding((CardView) itemView, action, decrease,
                                                expiration, expirationLabel, guideline, increase, title);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the full package:type/entry name for the error message.
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
