/*
 * Suspend lambda that fills the empty-cart header with a product collection once one is delivered.
 * Each invoke builds a new instance through create, which stores the PopularCollection in L$0.
 * invokeSuspend passes the collection's title and products to a newly made ProductCardListAdapter
 * and attaches it to the header's recyclerView2.
 */
package app.cart;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ProductCardListAdapter;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection;
import ru.torrodex.mobileapp.domain.models.product.ProductCard;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.cart.CartFragment$showEmptyCart$1$1", f = "CartFragment.kt", l = {}, m = "invokeSuspend")
public final class EmptyCartCollectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final CartFragment fragment;
    public EmptyCartCollectionCoroutine(CartFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The value given to invoke must be a PopularCollection, or the cast throws
        // ClassCastException.
        PopularCollection collection = (PopularCollection) L$0;
        CartFragment fragment1 = fragment;
        String title = collection.getTitle();
        List<ProductCard> products = collection.getProducts();
        RecyclerView recyclerView = (RecyclerView) fragment1.binding.header.recyclerView2;
        // A new adapter is made on every delivery and replaces whatever adapter the list held, so
        // the latest collection is the one shown.
        ProductCardListAdapter adapter = new ProductCardListAdapter(fragment1);
        // Title and products are set before the adapter is attached, so the list never shows an
        // empty adapter.
        adapter.setProducts(title, products);
        recyclerView.setAdapter(adapter);
        return Unit.INSTANCE;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((EmptyCartCollectionCoroutine) create(p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        EmptyCartCollectionCoroutine emptyCartCollectionCoroutine = new EmptyCartCollectionCoroutine(this.fragment, continuation);
        emptyCartCollectionCoroutine.L$0 = value;
        return (Continuation) emptyCartCollectionCoroutine;
    }
}
