package app.geo.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.cart.mapper.CartMapper;

import ru.torrodex.mobileapp.domain.models.stores.StoreList;
import ru.torrodex.mobileapp.domain.models.stores.StoreServiceCategory;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment;

@bc.e_2(
    c = "ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment$setObservers$1$1",
    f = "ShopFilterFragment.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ShopFilterCategoriesCollector extends bc.h_2 implements gc.p_2 {
   public Object storeList;
   public final ShopFilterFragment fragment;

   @Override
   public final Object z(Object result) {
      ac.a_2 suspended = ac.a_2.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown before any view is touched.
      CartMapper.throwIfFailure(result);
      List<StoreServiceCategory> services = ((StoreList) storeList).getMeta().getServices();
      ShopFilterFragment owner = this.fragment;
      int lastSelectedIndex = ShopFilterFragment.defaultLimit;
      owner.getClass();
      // When services is null the current adapter stays. An empty list still gets a new, empty
      // adapter.
      if (services != null) {
         ((RecyclerView) owner.binding.g)
             .setAdapter(new ServiceCategoryAdapter(services, owner));
      }

      return vb.o_2.a;
   }

   @Override
   public final zb.d_2<vb.o_2> m(Object value, zb.d_2<?> completion) {
      // Each emission gets a fresh instance that holds its own storeList.
      ShopFilterCategoriesCollector collector = new ShopFilterCategoriesCollector(fragment, (zb.d_2) completion);
      collector.storeList = value;
      return (zb.d_2<vb.o_2>) (zb.d_2) collector;
   }

   @Override
   public Object t(Object p1, Object p2) {
      return ((ShopFilterCategoriesCollector) m(p1, (zb.d_2) p2)).z(vb.o_2.a);
   }

   public ShopFilterCategoriesCollector(ShopFilterFragment fragment, zb.d_2 completion) {
      super(2, completion);
      this.fragment = fragment;
   }
}
