/*
 * Coroutine lambda that receives one Product and shows it in the favorites list. It appends the
 * product to the fragment's list, builds a new adapter over that list, and attaches the adapter to
 * the favorites RecyclerView. create and invoke each make a fresh instance that holds the product
 * in item. invoke runs the body at once and returns Unit.
 */
package favorites;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;




import ru.torrodex.mobileapp.databinding.FragmentFavoritesBinding;



import ru.torrodex.mobileapp.domain.models.product.Product;
import ru.torrodex.mobileapp.presentation.ui.favorites.FavoritesFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.favorites.FavoritesFragment$getFavorites$1$1", f = "FavoritesFragment.kt", l = {}, m = "invokeSuspend")
public final class FavoritesLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final FavoritesFragment fragment;

    public FavoritesLoadContinuation(FavoritesFragment favoritesFragment, Continuation<? super FavoritesLoadContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = favoritesFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        FavoritesLoadContinuation favoritesLoadContinuation = new FavoritesLoadContinuation(fragment, (Continuation) continuation);
        // The coroutine machinery passes the lambda argument here, so invokeSuspend reads the
        // product from this field.
        favoritesLoadContinuation.item = value;
        return (Continuation<Unit>) (Continuation) favoritesLoadContinuation;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        Product product = (Product) value;
        Continuation completion = (Continuation) continuation;
        FavoritesLoadContinuation favoritesLoadContinuation = new FavoritesLoadContinuation(fragment, completion);
        favoritesLoadContinuation.item = product;
        Unit unit = Unit.INSTANCE;
        favoritesLoadContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any list change.
        ResultKt.throwOnFailure(result);
        Product product = (Product) this.item;
        this.fragment.products.add(product);
        FavoritesFragment favoritesFragment = this.fragment;
        // The adapter is replaced on every product. For example, after three emissions the list
        // holds three items and the view shows the third adapter, which covers all three.
        favoritesFragment.adapter = new ProductAdapter(favoritesFragment.products, fragment);
        FavoritesFragment favoritesFragment2 = this.fragment;
        FragmentFavoritesBinding fragmentFavoritesBinding = favoritesFragment2.binding;
        if (fragmentFavoritesBinding != null) {
            ((RecyclerView) fragmentFavoritesBinding.listingFavoritesRv).setAdapter(favoritesFragment2.adapter);
            return Unit.INSTANCE;
        }
        // A null binding means the view is not set up yet. This raises Kotlin's uninitialized
        // lateinit error naming binding, so the following throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
