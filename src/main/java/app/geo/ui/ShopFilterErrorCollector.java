/*
 * Suspend block of arity two that ignores the value it receives and returns Unit at once; the only
 * thing it acts on is a failure passed as its resume result, which it rethrows.
 */
package app.geo.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment$setObservers$1$3",
    f = "ShopFilterFragment.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ShopFilterErrorCollector extends SuspendLambda implements Function2<Object, Object, Object> {

   public ShopFilterErrorCollector(Continuation completion) {
      // Arity 2 matches Function2: the value plus the continuation.
      super(2, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // The emitted value is dropped here, so a new instance carries nothing but its continuation.
      return (Continuation<Unit>) (Continuation) new ShopFilterErrorCollector((Continuation) completion);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      return ((ShopFilterErrorCollector) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }
}
