/*
 * Observes results passed back to the map screen through a SavedStateHandle, with kind choosing
 * between the zone result and the city result. Each branch first removes its key so the result is
 * handled once, then updates the fragment and locks the camera.
 */
package app.geo.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import ru.torrodex.mobileapp.domain.models.geo.City;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

public final class ShopsMapResultObserver implements Observer {
   public final int kind;
   public final SavedStateHandle savedStateHandle;
   public final ShopsMapFragment fragment;

   public ShopsMapResultObserver(SavedStateHandle savedStateHandle, ShopsMapFragment fragment, int kind) {
      this.kind = kind;
      this.savedStateHandle = savedStateHandle;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // kind 0 handles the zone result, any other value the city result
      switch (kind) {
         case 0:
            this.savedStateHandle.remove("ZONE_RESULT");
            this.fragment.setUpdated((Boolean) value);
            this.fragment.setCameraLocked(true);
            return;
         default:
            this.savedStateHandle.remove("CITY_RESULT");
            // For a city result the zoom is reset to 10 before the new city is stored.
            this.fragment.setDefaultZoom(10.0F);
            this.fragment.selectedCity = (City) value;
            this.fragment.setCameraLocked(true);
            return;
      }
   }
}
