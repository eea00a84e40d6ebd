package app.checkout.delivery;

import app.lambdas.DebugMetadata;
import app.lambdas.SuspendLambda;

import app.functions.Function1;

import app.cart.mapper.CartMapper;
import app.cart.mapper.CoroutineLaunchUtils;
import app.suspension.CoroutineSingletons;
import kotlin.Unit;
import app.continuations.Continuation;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment;

/**
 * Shows a message that no address information was found for the map point.
 */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment$onCreateView$1$1$1$2", f = "DeliveryMapFragment.kt", l = {}, m = "invokeSuspend")
public final class MapErrorCollector extends SuspendLambda implements Function1 {

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    CartMapper.throwIfFailure(result);
    // Same text as the empty-result message in MapSuggestionCollector; keep the two in step if
    // either changes.
    CoroutineLaunchUtils.showMessage(fragment,
        "Нет информации по адресу, попробуйте добавить его вручную");
    return Unit.a;
  }

  public final DeliveryMapFragment fragment;

  public MapErrorCollector(
      DeliveryMapFragment fragment, Continuation<? super MapErrorCollector> continuation) {
    super(1, (Continuation) continuation);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object continuation) {
    return ((MapErrorCollector) create(
        (Continuation) continuation)).invokeSuspend(Unit.a);
  }

  @Override
  public final Continuation<Unit> create(Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new MapErrorCollector(
        fragment, (Continuation) continuation);
  }
}
