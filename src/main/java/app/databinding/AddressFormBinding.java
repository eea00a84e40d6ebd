/*
 * Bundles the views of an address-entry form inside a ScrollView: name, phone and city inputs, the
 * city input's layout, save and cancel buttons, a toolbar and an AddressPicker. All fields are
 * final and are set once by the constructor. The constructor receives every view already found by
 * the caller and looks nothing up itself.
 */
package app.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddressFormBinding {
  public final ScrollView root;
  public final AutoCompleteTextView cityInput;
  public final MaterialButton saveButton;
  public final TextInputLayout cityLayout;
  public final MaterialButton cancelButton;
  public final AddressPicker addressPicker;
  public final TextInputEditText nameInput;
  public final TextInputEditText phoneInput;
  public final MaterialToolbar toolbar;

  public AddressFormBinding(
      ScrollView root,
      ScrollView scrollView,
      AutoCompleteTextView cityInput,
      MaterialButton saveButton,
      TextInputLayout cityLayout,
      MaterialButton cancelButton,
      AddressPicker addressPicker,
      AppBarLayout appBarLayout,
      TextInputEditText nameInput,
      TextInputEditText phoneInput,
      MaterialToolbar toolbar
  ) {
    // The root field takes the scrollView argument, not the first parameter named root, so callers
    // must pass the scroll view in that position.
    this.root = scrollView;
    this.cityInput = cityInput;
    this.saveButton = saveButton;
    this.cityLayout = cityLayout;
    this.cancelButton = cancelButton;
    this.addressPicker = addressPicker;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.toolbar = toolbar;
  }
}
