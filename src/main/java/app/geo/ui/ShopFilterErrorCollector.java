package app.geo.ui;

import app.cart.mapper.CartMapper;

@bc.e_2(
    c = "ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment$setObservers$1$3",
    f = "ShopFilterFragment.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ShopFilterErrorCollector extends bc.h_2 implements gc.p_2 {

   public ShopFilterErrorCollector(zb.d_2 completion) {
      super(2, completion);
   }

   @Override
   public final Object z(Object result) {
      ac.a_2 suspended = ac.a_2.COROUTINE_SUSPENDED;
      CartMapper.throwIfFailure(result);
      return vb.o_2.a;
   }

   @Override
   public final zb.d_2<vb.o_2> m(Object value, zb.d_2<?> completion) {
      // The value argument is dropped; only the completion is passed on.
      return (zb.d_2<vb.o_2>) (zb.d_2) new ShopFilterErrorCollector((zb.d_2) completion);
   }

   @Override
   public Object t(Object p1, Object p2) {
      return ((ShopFilterErrorCollector) m(p1, (zb.d_2) p2)).z(vb.o_2.a);
   }
}
