/*
 * Collects the address list found for a map point. invoke casts the suggestions to List, stores
 * them in a fresh instance's addresses field and runs invokeSuspend on it. That step either hands
 * the first address back to the previous screen and pops the map, or shows a message when the list
 * is empty.
 */
package app.checkout.delivery;

import kotlin.ResultKt;

import androidx.lifecycle.SavedStateHandle;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.List;

import app.cart.mapper.CoroutineLaunchUtils;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment;

/**
 * Passes the first address found for the map point back as MAP_RESULT and navigates away,
 * or shows a message when nothing was found.
 */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment$onCreateView$1$1$1$1", f = "DeliveryMapFragment.kt", l = {}, m = "invokeSuspend")
public final class MapSuggestionCollector extends SuspendLambda implements Function2<Object, Object, Object> {

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // addresses must be a List; invoke and create set it before this runs.
    List list = (List) addresses;
    if (!list.isEmpty()) {
      // The result goes into the previous back stack entry's SavedStateHandle under MAP_RESULT,
      // where the calling screen can read it. With no previous entry nothing is stored, but
      // navigateUp still runs.
      androidx.navigation.NavBackStackEntry backStackEntry = NavHostFragment.findNavController(fragment).getPreviousBackStackEntry();
      SavedStateHandle savedState = backStackEntry != null ? backStackEntry.getSavedStateHandle() : null;
      if (savedState != null) {
        JsonAdapter suggestionAdapter =
            fragment.suggestionAdapter;
        // An unset Moshi adapter on the fragment throws UninitializedPropertyAccessException
        // naming adapterSuggestion.
        if (suggestionAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("adapterSuggestion");
          throw null;
        }
        // Only element 0 is serialized: with three suggestions, the other two are dropped.
        savedState.set("MAP_RESULT", suggestionAdapter.toJson(list.get(0)));
      }
      NavHostFragment.findNavController(fragment).navigateUp();
    } else {
      CoroutineLaunchUtils.showMessage(fragment,
          "Нет информации по адресу, попробуйте добавить его вручную");
    }
    return Unit.INSTANCE;
  }

  public final DeliveryMapFragment fragment;

  public MapSuggestionCollector(
      DeliveryMapFragment fragment,
      Continuation<? super MapSuggestionCollector>
          continuation) {
    super(2, (Continuation) continuation);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object suggestions, Object continuationArg) {
    // Throws ClassCastException if suggestions is not a List.
    Object addressList = (List) suggestions;
    Continuation<?> continuation = (Continuation<?>) continuationArg;
    final MapSuggestionCollector mapSuggestionCollector =
        new MapSuggestionCollector(
            fragment, (Continuation) continuation);
    mapSuggestionCollector.addresses = addressList;
    Unit unit = Unit.INSTANCE;
    mapSuggestionCollector.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    final MapSuggestionCollector mapSuggestionCollector =
        new MapSuggestionCollector(
            fragment, (Continuation) continuation);
    // Unlike invoke, create stores value without a cast.
    mapSuggestionCollector.addresses = value;
    return (Continuation<Unit>) (Continuation) mapSuggestionCollector;
  }

  // Input for invokeSuspend; each instance gets its own list.
  public Object addresses;
}
