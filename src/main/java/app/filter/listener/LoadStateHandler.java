package app.filter.listener;

import android.widget.Toast;

import app.paging.flow.d0_2;
import app.paging.flow.o_2;

import gc.l_2;
import hc.j_2;

import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;

import app.coroutine.f0_2;

public final class LoadStateHandler extends j_2 implements l_2 {
    public final ProductListingFragment this$0;

    public LoadStateHandler(ProductListingFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public Object v(Object obj) {
        Throwable th;
        o_2 combinedLoadStates = (o_2) obj;
        f0_2.m(combinedLoadStates, "loadState");
        // While a is a d0_2.b_2, the progress view is shown and no toast appears, even if b or c
        // hold an error.
        if (combinedLoadStates.a instanceof d0_2.b_2) {
            this.this$0.getProgressView().setVisibility(0);
            th = null;
        } else {
            this.this$0.getProgressView().setVisibility(8);
            d0_2 loadState = combinedLoadStates.b;
            d0_2 loadState2 = combinedLoadStates.c;
            d0_2 loadState3 = combinedLoadStates.a;

            // The first error wins in the order b, c, a. Only one toast is shown per update.
            if (loadState instanceof d0_2.a_2) {
                th = ((d0_2.a_2) loadState).b;
            } else if (loadState2 instanceof d0_2.a_2) {
                th = ((d0_2.a_2) loadState2).b;
            } else if (loadState3 instanceof d0_2.a_2) {
                th = ((d0_2.a_2) loadState3).b;
            } else {
                th = null;
            }
        }
        if (th != null) {
            // Toast length 1 is LENGTH_LONG.
            Toast.makeText(this.this$0.C1(), th.getMessage(), 1).show();
        }
        return vb.o_2.a;
    }
}
