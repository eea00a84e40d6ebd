/*
 * Wraps the views of several row layouts in one class whose loosely typed fields (Object) can hold
 * differing widget classes. Each constructor records a type code alongside the views it stores: 0,
 * 1, 4, 5, or a caller-chosen value. bindAddressItem looks up four children by ID, builds an
 * instance with type 2 and reports the first missing ID. getLayout and getConstraintLayout cast
 * the stored root back to a concrete class.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import ru.torrodex.mobileapp.R;

public final class AddressItemBinding {
  /**
   * Set by the constructor that ran: 0, 1, 4 or 5 from the fixed constructors, or the value passed
   * to the six-argument one (2 when called from bindAddressItem).
   */
  public final int type;
  public final Object card;
  public final TextView address;

  public final Object layout;         //LinearLayout, ConstraintLayout, ConstraintLayout
  public final Object checkbox;
  public final Object deleteButton;

  /**
   * Type 1: the BonusBinding goes into card, the RecyclerView into deleteButton and the toolbar
   * into checkbox.
   */
  public AddressItemBinding(LinearLayout layout, BonusBinding notification, RecyclerView recyclerView, TextView addressText, MaterialToolbar deleteButton) {
    this        .type = 1;
    this        .layout = layout;
    this        .card = notification;
    this        .deleteButton = recyclerView;
    this        .address = addressText;
    this        .checkbox = deleteButton;
  }

  public AddressItemBinding(LinearLayout layout, ImageView addressText, TextView deleteButton, LinearLayout container, MaterialToolbar toolbar) {
    this        .type = 0;
    this        .layout = layout;
    this        .deleteButton = addressText;
    this        .address = deleteButton;
    this        .card = container;
    this        .checkbox = toolbar;
  }

  public AddressItemBinding(LinearLayout layout, TextView address, ImageView deleteButton, View city, View checkbox, int type) {
    this        .type = type;
    this        .layout = layout;
    this        .address = address;
    this        .deleteButton = deleteButton;
    this        .card   = city;
    this        .checkbox = checkbox;
  }

  public AddressItemBinding(ConstraintLayout layout, CheckBox checkBox, TextView addressText, TextView deleteButton, View checkbox) {
    this        .type = 4;
    this        .layout = layout;
    this        .card       = checkBox;
    this        .address      = addressText;
    this        .deleteButton = deleteButton;
    this        .checkbox   = checkbox;
  }

  public AddressItemBinding(ConstraintLayout layout, ImageView iconFrame, View select, TextView title, ConstraintLayout text) {
    this        .type = 5;
    this        .layout = layout;
    this        .deleteButton = iconFrame;
    this        .card  = select;
    this        .address     = title;
    this        .checkbox = text;
  }

  /**
   * Every branch makes the same cast, so the result ignores type. The cast succeeds only when
   * layout holds a LinearLayout, as stored by the constructors that take one, and throws
   * ClassCastException otherwise.
   */
  public LinearLayout getLayout() {
    switch (type) {
      case 2:
        return (LinearLayout) layout;
      case 3:
        return (LinearLayout) layout;
      default:
        return (LinearLayout) layout;
    }
  }

  /**
   * This also ignores type. The cast suits instances built by the ConstraintLayout constructors
   * (types 4 and 5).
   */
  public ConstraintLayout getConstraintLayout() {
    switch (type) {
      case 4:
        return (ConstraintLayout) layout;
      default:
        return (ConstraintLayout) layout;
    }
  }

  public static AddressItemBinding bindAddressItem(View view) {
    // id tracks the child currently being looked up, so when a lookup returns null the exception
    // below names that child's resource.
    int id = R.id.address_text;
    TextView addressText = (TextView) ViewBindings.findChildViewById(view, R.id.address_text);
    if (addressText != null) {
      id = R.id.delete_button;
      ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(view, R.id.delete_button);
      if (deleteButton != null) {
        id = R.id.delivery_address_item;
        MaterialCardView city = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.delivery_address_item);
        if (city != null) {
          id = R.id.selected_address_chk;
          ImageView checkbox = (ImageView) ViewBindings.findChildViewById(view, R.id.selected_address_chk);
          if (checkbox != null) {
            // Lookups run in order and stop at the first null, so only the first missing child is
            // reported. The root itself must be a LinearLayout or this cast throws.
            return new AddressItemBinding((LinearLayout) view, addressText, deleteButton, city, checkbox, 2);
          }
        }
      }
    }

    String resourceName = view.getResources()
        .getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
