/*
 * Coroutine block that receives each emitted StoreList and, when its meta carries a services list,
 * installs a new ServiceCategoryAdapter on the fragment's servicesList, with the fragment as
 * listener. create copies the captured fragment into a fresh instance and stores the emitted value
 * in storeList, and invoke then runs invokeSuspend on that instance, which finishes without
 * suspending.
 */
package app.geo.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.torrodex.mobileapp.domain.models.stores.StoreList;
import ru.torrodex.mobileapp.domain.models.stores.StoreServiceCategory;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment;

@DebugMetadata(
    c = "ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment$setObservers$1$1",
    f = "ShopFilterFragment.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ShopFilterCategoriesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object storeList;
   public final ShopFilterFragment fragment;

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure passed in as the resume result is rethrown before storeList is read.
      ResultKt.throwOnFailure(result);
      // storeList must hold a StoreList; create is where it is set.
      List<StoreServiceCategory> services = ((StoreList) storeList).getMeta().getServices();
      ShopFilterFragment owner = this.fragment;
      int lastSelectedIndex = ShopFilterFragment.defaultLimit;
      owner.getClass();
      // A null services list leaves the current adapter in place, while an empty list still
      // installs an adapter that shows no rows.
      if (services != null) {
         ((RecyclerView) owner.binding.servicesList)
             .setAdapter(new ServiceCategoryAdapter(services, owner));
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each emission gets its own instance, so one value's storeList never leaks into another
      // run.
      ShopFilterCategoriesCollector collector = new ShopFilterCategoriesCollector(fragment, (Continuation) completion);
      collector.storeList = value;
      return (Continuation<Unit>) (Continuation) collector;
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      return ((ShopFilterCategoriesCollector) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   public ShopFilterCategoriesCollector(ShopFilterFragment fragment, Continuation completion) {
      // Arity 2 counts the emitted value plus the continuation.
      super(2, completion);
      this.fragment = fragment;
   }
}
