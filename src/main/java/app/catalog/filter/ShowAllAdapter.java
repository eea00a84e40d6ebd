/*
 * Shows one "show all" button for the current filter. The button is wired to a ClickDispatcher
 * that receives this adapter and the filter's name. The filter field must be set before the row is
 * bound.
 */
package app.catalog.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ClickDispatcher;

import androidx.viewbinding.ViewBindings;

import ru.torrodex.mobileapp.databinding.ItemFilterShowallButtonBinding;

import java.util.Objects;

import app.filter.listener.SubfilterSelectionListener;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.catalog.Filter;

import app.cart.mapper.ViewUtils;

public final class ShowAllAdapter extends RecyclerView.Adapter<ShowAllAdapter.ShowAllViewHolder> {
    /**
     * Set by the caller. It must be non-null, with a non-null name, before any bind.
     */
    public Filter filter;
    public final SubfilterSelectionListener listener;

    public ShowAllAdapter(SubfilterSelectionListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ShowAllViewHolder holder, int position) {
        // Throws NullPointerException if filter or its name is null at bind time.
        String filterTitle = Objects.requireNonNull(this.filter != null ? this.filter.getName() : null);
        Button button = (Button) holder.binding.showAllBtn;
        // A new listener replaces the old one on every bind, so a recycled holder always carries
        // the current filter's name.
        button.setOnClickListener(new ClickDispatcher(this, filterTitle, 13));
    }

    @NonNull
    @Override
    public ShowAllViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_filter_showall_button);
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.showAllBtn);
        // The layout must contain the button. If it is absent, inflation fails here with the
        // resource name in the message.
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.showAllBtn)));
        }
        ItemFilterShowallButtonBinding showAllButtonBinding = new ItemFilterShowallButtonBinding((LinearLayout) view, button);
        return new ShowAllViewHolder(showAllButtonBinding);
    }

    public final class ShowAllViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final ItemFilterShowallButtonBinding binding;

        public ShowAllViewHolder(ItemFilterShowallButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
