package app.geo.ui;

import app.cart.mapper.CartMapper;

@bc.e_2(
    c = "ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment$setObservers$1$2",
    f = "ShopFilterFragment.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ShopFilterEmptyCollector extends bc.h_2 implements gc.l_2 {

   public ShopFilterEmptyCollector(zb.d_2 completion) {
      super(1, completion);
   }

   @Override
   public final Object z(Object result) {
      ac.a_2 suspended = ac.a_2.COROUTINE_SUSPENDED;
      CartMapper.throwIfFailure(result);
      return vb.o_2.a;
   }

   @Override
   public final zb.d_2<vb.o_2> x(zb.d_2<?> completion) {
      // A new instance is made per invocation, so no state carries over between calls.
      return (zb.d_2<vb.o_2>) (zb.d_2) new ShopFilterEmptyCollector((zb.d_2) completion);
   }

   @Override
   public Object v(Object p1) {
      return ((ShopFilterEmptyCollector) x((zb.d_2) p1)).z(vb.o_2.a);
   }
}
