/*
 * Coroutine body of arity one that shows a fixed no-address message on the map fragment and
 * finishes. invoke builds a fresh copy through create for each call and runs it at once with Unit
 * as the resumed result.
 */
package app.checkout.delivery;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import app.cart.mapper.CoroutineLaunchUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment;

/**
 * Shows a message that no address information was found for the map point.
 */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment$onCreateView$1$1$1$2", f = "DeliveryMapFragment.kt", l = {}, m = "invokeSuspend")
public final class MapErrorCollector extends SuspendLambda implements Function1<Object, Object> {

  // Has no suspension points, so it runs to the end in one call; throwOnFailure rethrows if the
  // resumed result is a failure.
  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    CoroutineLaunchUtils.showMessage(fragment,
        "Нет информации по адресу, попробуйте добавить его вручную");
    return Unit.INSTANCE;
  }

  public final DeliveryMapFragment fragment;

  public MapErrorCollector(
      DeliveryMapFragment fragment, Continuation<? super MapErrorCollector> continuation) {
    // Arity 1 matches Function1: invoke takes only the continuation.
    super(1, (Continuation) continuation);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object continuation) {
    return ((MapErrorCollector) (Object) create(
        (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Continuation<?> continuation) {
    // Each copy keeps the same fragment and takes the caller's continuation.
    return (Continuation<Unit>) (Continuation) new MapErrorCollector(
        fragment, (Continuation) continuation);
  }
}
