/*
 * Abstract RecyclerView holder base that ColorsContainerViewHolder extends; it only passes the
 * item view through.
 */
package app.catalog.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
