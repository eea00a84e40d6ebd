package app.filter.listener;

import android.widget.Toast;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;


public final class LoadStateHandler extends Lambda implements Function1 {
    public final ProductListingFragment this$0;

    public LoadStateHandler(ProductListingFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th;
        CombinedLoadStates combinedLoadStates = (CombinedLoadStates) obj;
        Intrinsics.checkNotNullParameter(combinedLoadStates, "loadState");
        // While refresh is Loading, the progress view is shown and no toast appears, even if prepend
        // or append hold an error.
        if (combinedLoadStates.getRefresh() instanceof LoadState.Loading) {
            this.this$0.getProgressView().setVisibility(0);
            th = null;
        } else {
            this.this$0.getProgressView().setVisibility(8);
            LoadState loadState = combinedLoadStates.getPrepend();
            LoadState loadState2 = combinedLoadStates.getAppend();
            LoadState loadState3 = combinedLoadStates.getRefresh();

            // The first error wins in the order prepend, append, refresh. Only one toast is shown per update.
            if (loadState instanceof LoadState.Error) {
                th = ((LoadState.Error) loadState).getError();
            } else if (loadState2 instanceof LoadState.Error) {
                th = ((LoadState.Error) loadState2).getError();
            } else if (loadState3 instanceof LoadState.Error) {
                th = ((LoadState.Error) loadState3).getError();
            } else {
                th = null;
            }
        }
        if (th != null) {
            // Toast length 1 is LENGTH_LONG.
            Toast.makeText(this.this$0.requireContext(), th.getMessage(), 1).show();
        }
        return Unit.INSTANCE;
    }
}
