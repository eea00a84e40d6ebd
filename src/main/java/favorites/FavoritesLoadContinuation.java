package favorites;

import androidx.recyclerview.widget.RecyclerView;

import bc.h_2;

import gc.p_2;

import app.cart.mapper.t0_2;

import ru.torrodex.mobileapp.databinding.FragmentFavoritesBinding;

import vb.o_2;

import app.coroutine.f0_2;

import ru.torrodex.mobileapp.domain.models.product.Product;
import ru.torrodex.mobileapp.presentation.ui.favorites.FavoritesFragment;

/**
 * Coroutine body that runs once per favorite product. It appends the product to the fragment's
 * list and sets a freshly built adapter each time.
 */
@bc.e_2(c = "ru.torrodex.mobileapp.presentation.ui.favorites.FavoritesFragment$getFavorites$1$1", f = "FavoritesFragment.kt", l = {}, m = "invokeSuspend")
public final class FavoritesLoadContinuation extends h_2 implements p_2 {
    public Object item;
    public final FavoritesFragment fragment;

    public FavoritesLoadContinuation(FavoritesFragment favoritesFragment, zb.d_2<? super FavoritesLoadContinuation> continuation) {
        super(2, (zb.d_2) continuation);
        this.fragment = favoritesFragment;
    }

    @Override
    public final zb.d_2<o_2> m(Object value, zb.d_2<?> continuation) {
        FavoritesLoadContinuation favoritesLoadContinuation = new FavoritesLoadContinuation(fragment, (zb.d_2) continuation);
        favoritesLoadContinuation.item = value;
        return (zb.d_2<o_2>) (zb.d_2) favoritesLoadContinuation;
    }

    @Override
    public Object t(Object value, Object continuation) {
        Product product = (Product) value;
        zb.d_2 completion = (zb.d_2) continuation;
        FavoritesLoadContinuation favoritesLoadContinuation = new FavoritesLoadContinuation(fragment, completion);
        favoritesLoadContinuation.item = product;
        o_2 unit = o_2.a;
        favoritesLoadContinuation.z(unit);
        return unit;
    }

    @Override
    public final Object z(Object result) {
        ac.a_2 coroutineSingletons = ac.a_2.COROUTINE_SUSPENDED;
        t0_2.w(result);
        Product product = (Product) this.item;
        // The adapter holds this same list. A new adapter is set below instead of a change
        // notification.
        this.fragment.products.add(product);
        FavoritesFragment favoritesFragment = this.fragment;
        favoritesFragment.adapter = new ProductAdapter(favoritesFragment.products, fragment);
        FavoritesFragment favoritesFragment2 = this.fragment;
        FragmentFavoritesBinding fragmentFavoritesBinding = favoritesFragment2.binding;
        // If the binding is null, the view is absent and this call never returns normally.
        if (fragmentFavoritesBinding != null) {
            ((RecyclerView) fragmentFavoritesBinding.recyclerView).setAdapter(favoritesFragment2.adapter);
            return o_2.a;
        }
        f0_2.x("binding");
        throw null;
    }
}
