/*
 * Holds a RecyclerView and a MaterialToolbar taken from a CoordinatorLayout-rooted layout. The
 * constructor stores only these two, and the class has no root field.
 */
package app.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarListBinding {
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public ToolbarListBinding(CoordinatorLayout root, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;

    }
}
