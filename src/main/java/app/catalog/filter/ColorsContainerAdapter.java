/*
 * Single-row adapter that embeds the colour grid inside another list. Its only item inflates a row
 * holding a RecyclerView, gives it a GridLayoutManager with spanCount columns, and on bind
 * attaches the shared ColorFilterAdapter to that RecyclerView. The row's binding is kept in a
 * field between the two calls.
 */
package app.catalog.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.ColorsConcatRowBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ColorsContainerAdapter extends RecyclerView.Adapter {
    public final ColorFilterAdapter adapter;
    /**
     * Holds the binding of the row created last; onBindViewHolder reads it instead of the holder's own views.
     */
    public ColorsConcatRowBinding binding;
    public final Context context;
    /**
     * Column count passed to GridLayoutManager, which rejects values below 1.
     */
    public final int spanCount;

    public final class ColorsContainerViewHolder extends BaseViewHolder<ColorFilterAdapter> {
        public ColorsContainerViewHolder(View view) {
            super(view);
        }
    }

    public ColorsContainerAdapter(Context context2, ColorFilterAdapter colorFilterAdapter, int i) {
        this.context = context2;
        this.adapter = colorFilterAdapter;
        this.spanCount = i;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the colour adapter holds.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.colors_concat_row, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.colorsConcatRv);
        if (recyclerView != null) {
            this.binding = new ColorsConcatRowBinding((LinearLayout) inflate, recyclerView);
            // The layout manager is set once at creation, so rebinding only reattaches the
            // adapter.
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, this.spanCount));
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new ColorsContainerViewHolder(inflate);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.colorsConcatRv)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseViewHolder<?> holder = (BaseViewHolder<?>) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only ColorsContainerViewHolder is supported; any other holder type ends in the
        // IllegalArgumentException below.
        if (holder instanceof ColorsContainerViewHolder) {
            ColorFilterAdapter colorFilterAdapter = this.adapter;
            Intrinsics.checkNotNullParameter(colorFilterAdapter, "adapter");
            // onBindViewHolder relies on onCreateViewHolder having run first; without a binding it fails instead of attaching the
            // adapter.
            ColorsConcatRowBinding binding = this.binding;
            if (binding != null) {
                ((RecyclerView) binding.colorsConcatRv).setAdapter(colorFilterAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            throw new IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?");
        }
    }
}
