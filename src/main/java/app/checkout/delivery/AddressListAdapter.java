/*
 * Drives the courier address list: one row per UserAddress, followed by a single footer where the
 * user can enter a different recipient. Address rows draw a checkbox from each address's selected
 * flag and hand card clicks to AddressClickListener, which updates selectedPosition and the flags;
 * delete clicks go to ClickDispatcher. The footer is refilled from RecipientPersonData on every
 * bind, copies those values into the firstName, lastName and phone fields, and swaps in fresh text
 * watchers on its three inputs. Its toggle listener shows or hides the recipient form and mirrors
 * the result in formExpanded and the checkbox icon.
 */
package app.checkout.delivery;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.AddressItemBinding;
import ru.torrodex.mobileapp.databinding.AnotherPersonFooterBinding;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import app.ui.listeners.ClickDispatcher;

import checkout.prefs.RecipientPreferences;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.addresses.UserAddress;

/**
 * Adapter that manages addresses and “person” form in a RecyclerView.
 */
public final class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Row data; row i shows element i, and the footer sits at index size(), one past the last
   * address.
   */
  public final List<UserAddress> addressList;

  /**
   * Not null-checked in the constructor, yet binding the footer reads its name, surname, phone and
   * isAnotherPersonActivated, so it must be set by then.
   */
  public final RecipientPreferences.RecipientPersonData selectionState;

  public final AddressSelectionCallback addressSelectedCallback;

  /**
   * Index of the selected address row, or -1 for none; written by AddressClickListener.
   */
  public int selectedPosition;

  /**
   * Filled from selectionState when the footer is bound: firstName takes name and lastName takes
   * surname.
   */
  public String firstName = "";

  public String lastName = "";

  public String phone = "";

  /**
   * True while the footer's recipient form is visible; set by AnotherPersonToggleListener after
   * each toggle.
   */
  public Boolean formExpanded = false;

  /**
   * Creates the adapter for the given addresses, selection callback and recipient data.
   */
  public AddressListAdapter(
      List<UserAddress> addressList, AddressSelectionCallback addressSelectedCallback,
      RecipientPreferences.RecipientPersonData selectionState) {
    super();
    Intrinsics.checkNotNullParameter(addressList, "addressList");
    Intrinsics.checkNotNullParameter(addressSelectedCallback, "addressSelectedCallback");
    this.addressList = addressList;
    this.addressSelectedCallback = addressSelectedCallback;
    this.selectionState = selectionState;
    this.selectedPosition = -1;
  }

  @Override
  public int getItemCount() {
    // One extra item for the footer: three addresses give a count of 4.
    return addressList.size() + 1;
  }

  // The last item is the "another person" footer.
  @Override
  public int getItemViewType(int position) {
    // Example with three addresses: position 3 returns 1 for the footer, and positions 0 to 2
    // return 0; onCreateViewHolder picks the layout by these values.
    return position == addressList.size() ? 1 : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    Intrinsics.checkNotNullParameter(viewHolder, "holder");
    if (viewHolder instanceof FooterViewHolder) {
      FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
      ((ImageView) footerViewHolder.binding.anotherPersonCheckbox).setOnClickListener(
          footerViewHolder.new AnotherPersonToggleListener());
      // The checkbox and the row both toggle the form, each with its own listener instance.
      footerViewHolder.binding.anotherPersonToggle.setOnClickListener(
          footerViewHolder.new AnotherPersonToggleListener());
      ((TextInputEditText) footerViewHolder.binding.nameInput).setText(
          footerViewHolder.getAdapter().selectionState.name);
      EditText editText2 = (EditText) footerViewHolder.binding.surnameInput;
      firstName = selectionState.name;
      editText2.setText((CharSequence) selectionState.surname);
      EditText editText3 = (EditText) footerViewHolder.binding.phoneInput;
      lastName = selectionState.surname;
      editText3.setText((CharSequence) selectionState.phone);
      phone = selectionState.phone;
      // Reopens the form after a rebind when the stored data says another person is active; the
      // visibility check keeps an already open form from being toggled shut. performClick runs the
      // toggle listener, so formExpanded and the icon update as well.
      if (selectionState.isAnotherPersonActivated
          && ((LinearLayout) footerViewHolder.binding.anotherPersonDeliveryForm).getVisibility() != View.VISIBLE) {
        ((ImageView) footerViewHolder.binding.anotherPersonCheckbox).performClick();
      }
      EditText phoneEditText = (EditText) footerViewHolder.binding.phoneInput;
      Intrinsics.checkNotNullExpressionValue(phoneEditText, "binding.phoneAnotherPerson");
      PhoneInputListener phoneListener = new PhoneInputListener(AddressListAdapter.this, footerViewHolder);
      // The holder may be rebound, for instance after notifyDataSetChanged on a selection, so
      // watchers from the previous bind are removed first; otherwise each bind would stack another
      // watcher on the same field.
      phoneEditText.removeTextChangedListener(footerViewHolder.phoneWatcher);
      ((TextInputEditText) footerViewHolder.binding.nameInput).removeTextChangedListener(footerViewHolder.nameWatcher);
      ((TextInputEditText) footerViewHolder.binding.surnameInput).removeTextChangedListener(footerViewHolder.surnameWatcher);
      // Mask from the inputmask library where each [0] takes one digit: typing 9123456789 shows +7
      // (912) 345 67 89.
      footerViewHolder.phoneWatcher =
          new MaskedTextChangedListener("+7 " + "([000]) [000] [00] [00]", phoneEditText, phoneListener, null);
      phoneEditText.addTextChangedListener(footerViewHolder.phoneWatcher);
      footerViewHolder.nameWatcher = new NameTextWatcher(AddressListAdapter.this, footerViewHolder);
      ((TextInputEditText) footerViewHolder.binding.nameInput).addTextChangedListener(
          footerViewHolder.nameWatcher);
      footerViewHolder.surnameWatcher = new SurnameTextWatcher(AddressListAdapter.this, footerViewHolder);
      ((TextInputEditText) footerViewHolder.binding.surnameInput).addTextChangedListener(
          footerViewHolder.surnameWatcher);
    }
    if (viewHolder instanceof AddressListAdapter.AddressViewHolder) {
      AddressViewHolder addressViewHolder = (AddressViewHolder) viewHolder;
      UserAddress address = addressList.get(position);
      Intrinsics.checkNotNullParameter((Object) address, "userAddress");
      addressViewHolder.binding.address.setText(address.getAddress());
      // The icon follows the flag that AddressClickListener toggles; the delete button goes to
      // ClickDispatcher with type 3, and the card goes to AddressClickListener with type 0.
      if (((UserAddress) address).isSelected()) {
        ((ImageView) addressViewHolder.binding.checkbox).setImageResource(R.drawable.checkbox_checked);
      } else {
        ((ImageView) addressViewHolder.binding.checkbox).setImageResource(R.drawable.checkbox_unchecked);
      }
      ((ImageView) addressViewHolder.binding.deleteButton).setOnClickListener((View.OnClickListener) new ClickDispatcher(AddressListAdapter.this, address, 3));
      ((MaterialCardView) addressViewHolder.binding.card).setOnClickListener((View.OnClickListener) new AddressClickListener(AddressListAdapter.this, addressViewHolder, address, 0));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Object object;
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // Type 1 gets the footer layout; every other value gets an address row.
    if (viewType == 1) {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.another_person_footer, viewGroup, false);
      AnotherPersonFooterBinding footerBinding = AnotherPersonFooterBinding.bind(view);
      object = new FooterViewHolder(footerBinding);
    } else {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address, viewGroup, false);
      AddressItemBinding addressItemBinding = AddressItemBinding.bindAddressItem(view);
      object = new AddressViewHolder(addressItemBinding);
    }
    return (RecyclerView.ViewHolder) object;
  }

  public final class AddressViewHolder extends RecyclerView.ViewHolder {

    public static final int addressViewType = 0;

    public final AddressItemBinding binding;

    public AddressViewHolder(AddressItemBinding addressItemBinding) {
      super(addressItemBinding.getLayout());
      this.binding = addressItemBinding;
    }
  }

  /**
   * Keeps the watchers it installed, so the next bind can remove exactly those.
   */
  public final class FooterViewHolder extends RecyclerView.ViewHolder {

    public final AnotherPersonFooterBinding binding;

    TextWatcher phoneWatcher;

    TextWatcher nameWatcher;

    TextWatcher surnameWatcher;

    public FooterViewHolder(AnotherPersonFooterBinding footerBinding) {
      super((LinearLayout) footerBinding.root);
      this.binding = footerBinding;
    }

    /** Shows or hides the recipient form and updates the checkbox accordingly. */
    public final class AnotherPersonToggleListener implements View.OnClickListener {

      @Override
      public void onClick(View view) {
        LinearLayout linearLayout = (LinearLayout) binding.anotherPersonDeliveryForm;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.anotherPersonDeliveryForm");
        LinearLayout linearLayout2 = (LinearLayout) binding.anotherPersonDeliveryForm;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.anotherPersonDeliveryForm");
        // Flips visibility: a visible form (0, VISIBLE) becomes 8, GONE, and a hidden one becomes
        // visible.
        boolean expand = true ^ (linearLayout2.getVisibility() == 0);
        int visibility = expand ? 0 : 8;
        linearLayout.setVisibility(visibility);
        AddressListAdapter addressListAdapter = getAdapter();
        linearLayout = (LinearLayout) binding.anotherPersonDeliveryForm;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.anotherPersonDeliveryForm");
        visibility = linearLayout.getVisibility();
        int shown = 0;
        if (visibility == 0) {
          shown = 1;
        }
        // Reads the new visibility back, so a form going from GONE to VISIBLE leaves formExpanded
        // true and, below, the checked icon.
        addressListAdapter.formExpanded = shown != 0;
        linearLayout = (LinearLayout) binding.anotherPersonDeliveryForm;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.anotherPersonDeliveryForm");
        shown = visibility = (linearLayout.getVisibility() != 0 ? 0 : 1);
        if (shown != 0) {
          ((ImageView) binding.anotherPersonCheckbox).setImageResource(R.drawable.checkbox_checked);
        } else {
          ((ImageView) binding.anotherPersonCheckbox).setImageResource(R.drawable.checkbox_unchecked);
        }
      }
    }

    /**
     * The enclosing adapter, used to reach selectionState and formExpanded.
     */
    final AddressListAdapter getAdapter() {
      return AddressListAdapter.this;
    }
  }
}
