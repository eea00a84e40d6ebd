package app.checkout.delivery;

import app.cart.mapper.CartMapper;

import app.lambdas.DebugMetadata;
import app.lambdas.SuspendLambda;

import app.functions.Function2;

import app.suspension.CoroutineSingletons;
import kotlin.Unit;
import app.continuations.Continuation;

/**
 * Receives a failed address lookup and does nothing with it.
 */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment$onCreateView$1$1$1$3", f = "DeliveryMapFragment.kt", l = {}, m = "invokeSuspend")
public final class MapFailureCollector extends SuspendLambda implements Function2 {

  // Apart from the result check, nothing happens here, so a failed lookup is swallowed.
  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    CartMapper.throwIfFailure(result);
    return Unit.a;
  }

  public MapFailureCollector(Continuation<? super MapFailureCollector> continuation) {
    super(2, (Continuation) continuation);
  }

  @Override
  public Object invoke(Object error, Object continuation) {
    return ((MapFailureCollector) create((Throwable) error,
        (Continuation<?>) continuation)).invokeSuspend(Unit.a);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new MapFailureCollector(
        (Continuation) continuation);
  }
}
