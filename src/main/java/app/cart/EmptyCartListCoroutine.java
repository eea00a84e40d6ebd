/*
 * Suspend lambda that shows a list of categories in the empty-cart header. create stores the
 * delivered List in L$0, and invokeSuspend hands it to a new SportCategoryAdapter set on the
 * header's popularCategoryRecyclerView. Each delivery replaces any earlier adapter.
 */
package app.cart;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.SportCategoryAdapter;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.cart.CartFragment$showEmptyCart$2$1", f = "CartFragment.kt", l = {}, m = "invokeSuspend")
public final class EmptyCartListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final CartFragment fragment;
    public EmptyCartListCoroutine(CartFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The list is passed on as received, with no null or empty check in this method.
        List list = (List) L$0;
        CartFragment fragment1 = fragment;
        RecyclerView recyclerView = (RecyclerView) fragment1.binding.header.popularCategoryRecyclerView;
        SportCategoryAdapter adapter = new SportCategoryAdapter(fragment1);
        // Items are set before the adapter is attached, so the adapter already holds the data when
        // the list first lays it out.
        adapter.setItems(list);
        recyclerView.setAdapter(adapter);
        return Unit.INSTANCE;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((EmptyCartListCoroutine) create(p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        EmptyCartListCoroutine emptyCartListCoroutine = new EmptyCartListCoroutine(this.fragment, continuation);
        emptyCartListCoroutine.L$0 = value;
        return (Continuation) emptyCartListCoroutine;
    }
}
