/*
 * Holds the views of a list screen: a RecyclerView, a SwipeRefreshLayout, an empty-state text, a
 * select-all checkbox, and two nested bindings kept as header and adapter. The constructor stores
 * the views it is given and finds none itself.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.torrodex.mobileapp.databinding.MiniChequeBinding;

import ru.torrodex.mobileapp.databinding.ItemSingleLineBinding;

public final class ListScreenBinding {
  public final RecyclerView list;
  public final RelativeLayout root;
  public final TextView emptyText;
  public final ItemSingleLineBinding header;
  public final MiniChequeBinding adapter;
  public final CheckBox selectAll;
  public final SwipeRefreshLayout refreshLayout;

  public ListScreenBinding(
      RelativeLayout root,
      AppBarLayout checkBoxLayout,
      RelativeLayout layout,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout,
      TextView emptyText,
      ItemSingleLineBinding select,
      MiniChequeBinding adapter,
      CheckBox selectAll,
      MaterialToolbar toolbar) {
    // root comes from the third argument, layout, not from the first parameter named root.
    this.root = layout;
    this.list = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.header = select;
    this.adapter = adapter;
    this.selectAll = selectAll;
  }

}
