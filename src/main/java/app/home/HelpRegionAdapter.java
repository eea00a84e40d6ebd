/*
 * Lists help-region entries as single-line rows; each row shows the entry's page name and responds
 * to taps. onCreateViewHolder inflates the row layout and requires four child views before it
 * builds the binding. onBindViewHolder reads the item at the given position, sets the title text
 * and attaches a ClickDispatcher with action code 6 to the row's root. The view holder only
 * carries the binding, so the adapter does all the per-item work.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import app.cart.mapper.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.databinding.ItemSingleLineBinding;

import app.ui.listeners.ClickDispatcher;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.content.HelpRegionItems;

public final class HelpRegionAdapter extends RecyclerView.Adapter {
    /**
     * Callback type for a tapped row, declared by the interface below; it is set once in the
     * constructor.
     */
    public final HelpRegionClickListener listener;
    /**
     * This field is not final, so the whole list can be replaced; the count and the binding read
     * whichever list is assigned at that moment.
     */
    public List<HelpRegionItems> items;

    public interface HelpRegionClickListener {
        void onHelpRegionClick(HelpRegionItems items);
    }

    public HelpRegionAdapter(HelpRegionClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HelpRegionViewHolder holder = (HelpRegionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position indexes straight into items, so the list must not shrink between the time
        // the count is read and the time binding happens.
        HelpRegionItems item = this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        ((TextView) holder.binding.title).setText(item.getPageName());
        ((ConstraintLayout) holder.binding.root).setOnClickListener(new ClickDispatcher(HelpRegionAdapter.this, item, 6));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewUtils.inflate(parent, R.layout.item_single_line);
        // missingId follows each lookup, so the exception names the first of endIcon, startIcon,
        // title or view that is absent.
        int missingId = R.id.endIcon;
        ImageView endIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.endIcon);
        if (endIcon != null) {
            missingId = R.id.startIcon;
            ImageView startIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.startIcon);
            if (startIcon != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    missingId = R.id.view;
                    View lineView = ViewBindings.findChildViewById(view, R.id.view);
                    if (lineView != null) {
                        // All four views must be present to build the binding, even though binding
                        // only sets the title and the root's listener.
                        ItemSingleLineBinding binding = new ItemSingleLineBinding((ConstraintLayout) view, endIcon, startIcon, title, lineView);
                        return new HelpRegionViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class HelpRegionViewHolder extends RecyclerView.ViewHolder {
        public final ItemSingleLineBinding binding;

        public HelpRegionViewHolder(ItemSingleLineBinding itemSingleLineBinding) {
            // The binding's root becomes the item view; this cast requires a ConstraintLayout
            // root.
            super((ConstraintLayout) itemSingleLineBinding.root);
            this.binding = itemSingleLineBinding;
        }
    }
}
