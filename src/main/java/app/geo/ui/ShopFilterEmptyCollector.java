/*
 * Suspend block of arity one that takes no value and completes at once with Unit, after rethrowing
 * any failure handed to it; create builds a fresh instance and invoke runs it.
 */
package app.geo.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(
    c = "ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment$setObservers$1$2",
    f = "ShopFilterFragment.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ShopFilterEmptyCollector extends SuspendLambda implements Function1<Object, Object> {

   public ShopFilterEmptyCollector(Continuation completion) {
      // Arity 1: the block takes only its continuation.
      super(1, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // There is no suspension point, so the COROUTINE_SUSPENDED marker is never returned.
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ShopFilterEmptyCollector((Continuation) completion);
   }

   @Override
   public Object invoke(Object p1) {
      return ((ShopFilterEmptyCollector) (Continuation) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
