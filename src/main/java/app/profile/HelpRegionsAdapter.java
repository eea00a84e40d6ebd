/*
 * RecyclerView adapter that shows one header row per HelpRegion in regions, the row's text being
 * the region's name. onCreateViewHolder inflates the item layout and binds its single TextView,
 * and onBindViewHolder fills that view from the region at the bound position. The binding field
 * holds the most recently created binding, while each holder keeps its own and binding reads only
 * the holder's.
 */
package app.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.ItemHelpHeaderBinding;
import ru.torrodex.mobileapp.domain.models.content.HelpRegion;

public final class HelpRegionsAdapter extends RecyclerView.Adapter {
    public ItemHelpHeaderBinding binding;
    /**
     * The list starts empty, so getItemCount is 0 and nothing is shown until regions holds items.
     */
    public List<HelpRegion> regions = new ArrayList();

    public final class HelpRegionViewHolder extends RecyclerView.ViewHolder {
        public final ItemHelpHeaderBinding binding;

        public HelpRegionViewHolder(ItemHelpHeaderBinding headerBinding) {
            super(headerBinding.root);
            this.binding = headerBinding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.regions.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HelpRegionViewHolder helpRegionViewHolder = (HelpRegionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(helpRegionViewHolder, "holder");
        // The position indexes regions directly, so the list must still hold the item counted by
        // getItemCount when binding runs, or get throws IndexOutOfBoundsException.
        HelpRegion helpRegion = this.regions.get(i);
        Intrinsics.checkNotNullParameter(helpRegion, "helpRegion");
        helpRegionViewHolder.binding.helpHeaderTV.setText(helpRegion.getRegionName());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_help_header, viewGroup, false);
        // A layout without helpHeaderTV ends in the NullPointerException below, naming the missing
        // view's resource.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.helpHeaderTV);
        if (textView != null) {
            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            this.binding = new ItemHelpHeaderBinding((FrameLayout) view, textView);
            ItemHelpHeaderBinding current = this.binding;
            if (current != null) {
                return new HelpRegionViewHolder(current);
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String resourceName = view.getResources().getResourceName(R.id.helpHeaderTV);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
