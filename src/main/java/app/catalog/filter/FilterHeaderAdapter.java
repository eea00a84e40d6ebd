package app.catalog.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.m_2;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.mapper.ViewUtils;

import ru.torrodex.mobileapp.R;

import app.coroutine.f0_2;

/**
 * A one-row header whose text comes from setTitle.
 */
public final class FilterHeaderAdapter extends RecyclerView.f_2 {
    public String title;

    public final class HeaderViewHolder extends RecyclerView.c0_2 {
        public final m_2 binding;

        public HeaderViewHolder(m_2 binding) {
            super(binding.j());
            this.binding = binding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public long g(int i) {
        return (long) i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public int f() {
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public RecyclerView.c0_2 p(ViewGroup viewGroup, int i) {
        f0_2.m(viewGroup, "parent");
        View e = ViewUtils.inflate(viewGroup, R.layout.item_filter_header);
        TextView textView = (TextView) c.f_2.j(e, R.id.titleTv);
        if (textView != null) {
            return new HeaderViewHolder(new m_2((LinearLayout) e, textView, 11));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(e.getResources().getResourceName(R.id.titleTv)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public void o(RecyclerView.c0_2 viewHolder, int i) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        f0_2.m(headerViewHolder, "holder");
        String str = this.title;
        // title has no default, so setTitle must run before the row is bound.
        f0_2.k(str);
        ((TextView) headerViewHolder.binding.r).setText(str);
    }

    /**
     * The new text is stored before p.b() runs, so that call already sees it.
     */
    public final void setTitle(String str) {
        f0_2.m(str, "text");
        this.title = str;
        p.b();
    }
}
