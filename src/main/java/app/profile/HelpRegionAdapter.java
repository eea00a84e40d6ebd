/*
 * Shows a list of help region entries as rows, each with its page name in one text view and a
 * click listener built from ClickDispatcher. The list starts as null and is treated as empty until
 * items is assigned. The adapter never calls a notify method itself, so whoever replaces items
 * must also trigger a refresh. Rows are inflated from the help item layout and bound by looking up
 * their two child views by id.
 */
package app.profile;

import app.cart.mapper.ViewUtils;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.torrodex.mobileapp.databinding.ItemHelpElementBinding;
import app.ui.listeners.ClickDispatcher;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.content.HelpRegionItems;

/**
 * Адаптер для списка разделов помощи
 */
public final class HelpRegionAdapter extends RecyclerView.Adapter<HelpRegionAdapter.ItemViewHolder> {

    /**
     * Typed as taking exactly String: the constructor's wildcard parameter is narrowed by an
     * unchecked cast, which works because a function that accepts any supertype of String also
     * accepts a String.
     */
    public final Function1<String, Unit> onItemClick;

    public List<HelpRegionItems> items;

    /**
     * Holds only the binding from the most recent onCreateViewHolder call; each holder keeps its
     * own binding, which is the one bind reads.
     */
    public ItemHelpElementBinding binding;

    public HelpRegionAdapter(@NonNull Function1<? super String, Unit> onItemClick) {
        this.onItemClick = (Function1<String, Unit>) onItemClick;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     * return - The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Guards a bind before items is set; getItemCount reports 0 in that case, so RecyclerView
        // should not ask for a position.
        if (items != null) {
            HelpRegionItems helpRegionItems = items.get(position);

            holder.binding.nameSectionTV.setText(helpRegionItems.getPageName());

            View itemView = holder.itemView;
            // A new listener is attached on every bind, so a recycled row view always carries the
            // item for its current position, not the one it was first bound to.
            itemView.setOnClickListener(new ClickDispatcher(this, helpRegionItems, 14));
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflater = ViewUtils.inflate(parent, R.layout.item_help_element);
        int id = R.id.itemLyt;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflater, R.id.itemLyt);
        if (linearLayout != null) {
            id = R.id.nameSectionTV;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflater, R.id.nameSectionTV);
            if (textView != null) {
                binding = new ItemHelpElementBinding((LinearLayout) inflater, linearLayout, textView);


                return new ItemViewHolder(binding);
            }
        }

        // id tracks the first view that could not be found: it stays itemLyt if the layout lookup
        // fails and becomes nameSectionTV if only the text view is missing. The exception message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflater.getResources().getResourceName(id)));
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ItemHelpElementBinding binding;

        public static final int DEFAULT_VIEW_TYPE = 0;

        public ItemViewHolder(@NonNull ItemHelpElementBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
