/*
 * One-row adapter that shows a title. setTitle stores the text and refreshes, and each bind writes
 * the stored title into titleTv.
 */
package app.catalog.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.cart.mapper.ViewUtils;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.ItemFilterHeaderBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FilterHeaderAdapter extends RecyclerView.Adapter {
    /**
     * Null until setTitle is first called.
     */
    public String title;

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ItemFilterHeaderBinding binding;

        public HeaderViewHolder(ItemFilterHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemCount() {
        // Always one row, even before any title has been set.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View e = ViewUtils.inflate(viewGroup, R.layout.item_filter_header);
        TextView textView = (TextView) ViewBindings.findChildViewById(e, R.id.titleTv);
        if (textView != null) {
            return new HeaderViewHolder(new ItemFilterHeaderBinding((LinearLayout) e, textView));
        }
        // The exception names the titleTv resource when the inflated layout lacks it.
        throw new NullPointerException("Missing required view with ID: ".concat(e.getResources().getResourceName(R.id.titleTv)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(headerViewHolder, "holder");
        String str = this.title;
        // Throws NullPointerException if the row is bound before setTitle has supplied a title.
        Intrinsics.checkNotNull(str);
        ((TextView) headerViewHolder.binding.titleTv).setText(str);
    }

    /**
     * The new text is stored before notifyDataSetChanged() runs, so that call already sees it.
     */
    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.title = str;
        notifyDataSetChanged();
    }
}
