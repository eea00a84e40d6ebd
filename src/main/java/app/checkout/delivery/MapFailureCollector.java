/*
 * Two-argument coroutine body for a failed lookup. invoke casts the first argument to Throwable,
 * builds a fresh instance and runs it, and invokeSuspend only checks the resumed result and
 * returns Unit.
 */
package app.checkout.delivery;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Receives a failed address lookup and does nothing with it.
 */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment$onCreateView$1$1$1$3", f = "DeliveryMapFragment.kt", l = {}, m = "invokeSuspend")
public final class MapFailureCollector extends SuspendLambda implements Function2<Object, Object, Object> {

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    return Unit.INSTANCE;
  }

  public MapFailureCollector(Continuation<? super MapFailureCollector> continuation) {
    // Arity 2: the error and the continuation.
    super(2, (Continuation) continuation);
  }

  @Override
  public Object invoke(Object error, Object continuation) {
    // A first argument that is neither a Throwable nor null throws ClassCastException here.
    return ((MapFailureCollector) (Object) create((Throwable) error,
        (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    // The value is not kept; the new instance holds only the continuation.
    return (Continuation<Unit>) (Continuation) new MapFailureCollector(
        (Continuation) continuation);
  }
}
