/*
 * View binding for the address block: bind looks up five child views by id and wraps them with the
 * root, which must be a LinearLayout. The lookups run in a fixed order and stop at the first
 * missing view, whose resource name goes into the NullPointerException, so a layout missing both
 * street and flat reports only the street.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.torrodex.mobileapp.R;

/**
 * Binding for the address parts block of the address form: city, street, extra details, porch and
 * flat.
 */
public final class AddressPicker {
  public final LinearLayout root;
  public final TextInputEditText cityInput;
  public final TextInputEditText streetInput;
  public final EditText additionalInfoInput;
  public final TextInputEditText porchInput;
  public final TextInputEditText flatInput;

  public AddressPicker(LinearLayout root, TextInputEditText cityInput, TextInputEditText streetInput,
      EditText additionalInfoInput, TextInputEditText porchInput, TextInputEditText flatInput) {
    this.root = root;
    this.cityInput = cityInput;
    this.streetInput = streetInput;
    this.additionalInfoInput = additionalInfoInput;
    this.porchInput = porchInput;
    this.flatInput = flatInput;
  }

  public static AddressPicker bind(View view) {
    // id is reassigned before each lookup so that, on failure, it still holds the id of the view
    // that was missing.
    int id = R.id.picker_city_input;
    TextInputEditText cityInput = ViewBindings.findChildViewById(view, id);
    if (cityInput != null) {
      id = R.id.picker_street_input;
      TextInputEditText streetInput = ViewBindings.findChildViewById(view, id);
      if (streetInput != null) {
        id = R.id.picker_additional_info_input;
        EditText additionalInfoInput = ViewBindings.findChildViewById(view, id);
        if (additionalInfoInput != null) {
          id = R.id.picker_porch_input;
          TextInputEditText porchInput = ViewBindings.findChildViewById(view, id);
          if (porchInput != null) {
            id = R.id.picker_flat_input;
            TextInputEditText flatInput = ViewBindings.findChildViewById(view, id);
            if (flatInput != null) {
              // The cast runs only after all five views are found; a root of another type then
              // throws ClassCastException.
              return new AddressPicker((LinearLayout) view, cityInput, streetInput,
                  additionalInfoInput, porchInput, flatInput);
            }
          }
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
