package app.catalog.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.m_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.torrodex.mobileapp.R;

import app.coroutine.f0_2;

/**
 * A single row holding an inner grid that shows the color adapter in spanCount columns.
 */
public final class ColorsContainerAdapter extends RecyclerView.f_2 {
    public final ColorFilterAdapter adapter;
    /**
     * Holds the binding of the row created last; o reads it instead of the holder's own views.
     */
    public m_2 binding;
    public final Context context;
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

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public int f() {
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public RecyclerView.c0_2 p(ViewGroup viewGroup, int i) {
        f0_2.m(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.colors_concat_row, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) c.f_2.j(inflate, R.id.colorsConcatRv);
        if (recyclerView != null) {
            this.binding = new m_2((LinearLayout) inflate, recyclerView, 9);
            // spanCount must be at least 1, or GridLayoutManager rejects it.
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, this.spanCount));
            f0_2.l(inflate, "view");
            return new ColorsContainerViewHolder(inflate);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.colorsConcatRv)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public void o(RecyclerView.c0_2 viewHolder, int i) {
        BaseViewHolder<?> holder = (BaseViewHolder<?>) viewHolder;
        f0_2.m(holder, "holder");
        if (holder instanceof ColorsContainerViewHolder) {
            ColorFilterAdapter colorFilterAdapter = this.adapter;
            f0_2.m(colorFilterAdapter, "adapter");
            // o relies on p having run first; without a binding it fails instead of attaching the
            // adapter.
            m_2 binding = this.binding;
            if (binding != null) {
                ((RecyclerView) binding.r).setAdapter(colorFilterAdapter);
            } else {
                f0_2.x("binding");
                throw null;
            }
        } else {
            // Only this adapter's own row holder is accepted; any other holder type throws.
            throw new IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?");
        }
    }
}
