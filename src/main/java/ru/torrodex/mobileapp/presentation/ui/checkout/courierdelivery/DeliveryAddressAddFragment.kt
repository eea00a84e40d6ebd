/*
 * Builds the courier address form by hand from view ids, runs the address search from the text
 * field and sends a picked suggestion to the shared ordering view model for checking. Typing
 * clears any earlier pick, its id and its mark, then asks for suggestions. A tapped row becomes
 * the selected suggestion, and refreshForm turns it into a UserAddress. Replies come through two
 * DataEventContext observers set up in setObservers: one for suggestion lists and one for the
 * checked address. The map screen's answer comes through the back stack entry's saved state.
 * setObservers needs binding and the view lifecycle, so it runs only from onViewCreated.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.checkout.delivery.AddressAddFragmentBase
import app.checkout.delivery.AddressAutocompleteLayoutListener
import app.checkout.delivery.AddressClearErrorListener
import app.checkout.delivery.CourierAddressClickListener
import app.checkout.delivery.DeliveryIdCoroutine
import app.checkout.delivery.EmptySuggestionsCoroutine
import app.checkout.delivery.RefreshAddressCoroutine
import app.checkout.delivery.ResetErrorCoroutine
import app.checkout.delivery.SuggestionAdapter
import app.checkout.delivery.SuggestionsCollectorCoroutine
import app.checkout.delivery.SuggestionsErrorCoroutine
import app.dataevent.DataEventContext
import app.dataevent.DataEventObserver
import app.databinding.AddressFormBinding
import app.databinding.AddressPicker
import app.fragments.FragmentClickListener
import checkout.ordering.addAddress
import checkout.prefs.RecipientPreferences
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.addresses.SuggestionItem
import ru.torrodex.mobileapp.domain.models.addresses.UserAddress
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

/**
 * Courier delivery: the address is typed with suggestions (or picked on the map), checked by the
 * backend, which answers with the address id, and the order goes on to the split screen.
 */
class DeliveryAddressAddFragment : AddressAddFragmentBase(), SuggestionAdapter.SuggestionClickCallback {

    companion object {
        /** Kind of the map result handler (SwitchRunnable 9). */
        const val DEFAULT_VALUE = 0

        /** Kind of the map result observer (DataEventObserver 2). */
        const val DEFAULT_ARG = 0

        /** A new address must be checked again, so its availability mark is cleared. */
        @JvmStatic
        fun resetAvailability(fragment: DeliveryAddressAddFragment) {
            // Clears all four compound drawables of the address field. The same call runs on every
            // edit that differs from the pick, and before every check.
            fragment.binding.cityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    @Inject
    lateinit var prefsHelper: RecipientPreferences

    /**
     * Scoped to the activity, so the same instance and its events are shared with other fragments
     * of that activity.
     */
    val orderingViewModel: OrderingViewModel by activityViewModels()

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, and
     * resetAvailability reads it too.
     */
    lateinit var binding: AddressFormBinding

    /** Suggestions of the last search, in the order of the dropdown rows. */
    @JvmField
    var suggestions: List<SuggestionItem> = emptyList()

    @JvmField
    var selectedSuggestion: SuggestionItem? = null

    @JvmField
    var selectedAddressName: String? = null

    @JvmField
    var selectedAddress: String? = null

    /**
     * True from a tapped row until the text is edited away from the picked name.
     */
    @JvmField
    var isSuggestionSelected = false

    /** Id the backend gave the checked address; null until the check succeeds. */
    @JvmField
    var addressId: Int? = null

    /** The back stack entry's handle, where the map screen leaves MAP_RESULT. */
    @JvmField
    var savedStateHandle: SavedStateHandle? = null

    /**
     * These getters read RecipientPreferences on every access, so each read shows what is stored
     * at that moment.
     */
    val isAnotherRecipient: Boolean
        get() = prefsHelper.recipientPersonData.isAnotherPersonActivated

    val recipientName: String?
        get() = prefsHelper.recipientPersonData.name

    val recipientPhone: String?
        get() = prefsHelper.recipientPersonData.phone

    /** A full phone number has 11 digits: "+7 (900) 000 00 00". */
    val isRecipientPhoneValid: Boolean
        get() = recipientPhone.orEmpty().count { it.isDigit() } == 11

    /**
     * Raw text of the field, which may be typed text rather than a picked suggestion.
     */
    val address: String
        get() = binding.cityInput.text.toString()

    fun checkoutViewModel(): OrderingViewModel = orderingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_delivery_address_add, container, false)
        // The layout's root must be a ScrollView; otherwise the cast throws ClassCastException.
        val root = view as ScrollView
        // The binding is put together from findViewById lookups, so every id below must be present
        // in fragment_delivery_address_add, or its lookup returns null.
        binding = AddressFormBinding(
            root,
            root,
            view.findViewById<AutoCompleteTextView>(R.id.address_form_city_input),
            view.findViewById<MaterialButton>(R.id.address_form_save_button),
            view.findViewById<TextInputLayout>(R.id.address_form_city_layout),
            view.findViewById<MaterialButton>(R.id.address_form_cancel_button),
            AddressPicker.bind(view.findViewById(R.id.address_form_picker)),
            view.findViewById<AppBarLayout>(R.id.address_form_app_bar),
            view.findViewById<TextInputEditText>(R.id.address_form_name_input),
            view.findViewById<TextInputEditText>(R.id.address_form_phone_input),
            view.findViewById<MaterialToolbar>(R.id.address_form_toolbar)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar arrow only navigates up; nothing is sent here.
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // Both buttons use one listener class, told apart by the integer it is given.
        binding.cancelButton.setOnClickListener(CourierAddressClickListener(this, 0))
        binding.saveButton.setOnClickListener(CourierAddressClickListener(this, 1))
        binding.cityLayout.setEndIconOnClickListener(FragmentClickListener(this, 3))
        // Row taps on the field's own dropdown go to AddressClearErrorListener.
        binding.cityInput.onItemClickListener = AddressClearErrorListener(this)
        binding.cityInput.doAfterTextChanged { text ->
            // Typing after a pick drops the pick and its check; the search starts from 3 letters.
            if (text.toString() != selectedAddressName) {
                isSuggestionSelected = false
                selectedSuggestion = null
                addressId = null
                resetAvailability(this)
                // Example: with "Le" no request is made; with "Len" getSuggestions runs, and again
                // on every later change of the text.
                if (text.toString().length >= 3) {
                    orderingViewModel.getSuggestions(text.toString())
                }
            }
        }
        // Runs on every layout pass of the whole view tree, not just once.
        view.viewTreeObserver.addOnGlobalLayoutListener(AddressAutocompleteLayoutListener(view, this))
        // Observers are attached after the listeners, once the view lifecycle owner they need
        // exists.
        setObservers()
    }

    @Suppress("UNCHECKED_CAST")
    private fun setObservers() {
        // Ties the suggestion events to the view lifecycle: a list goes to the collector, and the
        // empty and error outcomes each have a handler of their own.
        val suggestionsContext = DataEventContext(viewLifecycleOwner, this, this, orderingViewModel.suggestionEvents)
        // The unchecked casts only give each handler the function type of its field, hence the
        // suppression.
        suggestionsContext.valueHandler = SuggestionsCollectorCoroutine(this, null) as suspend (List<SuggestionItem>) -> Unit
        suggestionsContext.emptyAction = EmptySuggestionsCoroutine(null) as suspend () -> Unit
        suggestionsContext.errorHandler = SuggestionsErrorCoroutine(null) as suspend (Throwable?) -> Unit

        // The address check answers on errorEvents. A String value goes to DeliveryIdCoroutine, an
        // empty answer to RefreshAddressCoroutine and a failure to ResetErrorCoroutine.
        val addressIdContext = DataEventContext(viewLifecycleOwner, this, this, orderingViewModel.errorEvents)
        addressIdContext.valueHandler = DeliveryIdCoroutine(this, null) as suspend (String) -> Unit
        addressIdContext.emptyAction = RefreshAddressCoroutine(this, null) as suspend () -> Unit
        addressIdContext.errorHandler = ResetErrorCoroutine(this, null) as suspend (Throwable?) -> Unit

        // The map screen leaves the picked address as SuggestionItem JSON under MAP_RESULT.
        val handle = findNavController().currentBackStackEntry?.savedStateHandle
        // Stored in the field so code outside this method can reach the same handle.
        savedStateHandle = handle
        // Observed with the view's lifecycle, so the observer goes away with the view. LiveData
        // hands its stored value to a new observer, so a recreated view gets the last map result
        // again.
        handle?.getLiveData<String>("MAP_RESULT")?.observe(viewLifecycleOwner, DataEventObserver(this, 2))
    }

    /** A dropdown row was tapped: it becomes the address and is sent for the check. */
    override fun onSuggestionClicked(i: Int) {
        // An index outside the last list, for instance from a stale dropdown, ends here and
        // changes nothing.
        val suggestion = suggestions.getOrNull(i) ?: return
        selectedSuggestion = suggestion
        // Set before setText so the text watcher finds the new text equal to selectedAddressName.
        // It then keeps the pick instead of clearing it and searching again.
        selectedAddressName = suggestion.name
        isSuggestionSelected = true
        binding.cityInput.setText(suggestion.name)
        binding.cityInput.dismissDropDown()
        // The check starts at once; a tapped row needs no button press.
        refreshForm()
    }

    /** Sends the chosen address for the check; its id comes back through errorEvents. */
    fun refreshForm() {
        // The old id and mark go first, so a check that fails or never starts leaves no id from an
        // earlier address.
        selectedAddress = binding.cityInput.text.toString()
        addressId = null
        resetAvailability(this)
        // Text that was typed but never picked from the list stops here, so only a stored
        // suggestion is ever checked.
        val suggestion = selectedSuggestion ?: return
        // The suggestion's value is used before its name; with both null the address is an empty
        // string. Flat and porch are sent as typed, and are empty if left blank.
        val userAddress = UserAddress(
            address = suggestion.value ?: suggestion.name.orEmpty(),
            flat = binding.addressPicker.flatInput.text.toString(),
            porch = binding.addressPicker.porchInput.text.toString(),
            zipCode = suggestion.postalCode
        )
        // Launched in the view model's scope, so the check keeps running if this view is destroyed
        // before the answer comes.
        orderingViewModel.viewModelScope.launch { orderingViewModel.addAddress(userAddress) }
    }

    fun showSuggestions() {
        // Opens the dropdown with whatever the adapter holds now.
        binding.cityInput.showDropDown()
    }

    fun showMessage(message: String) {
        // Short toast on the fragment's context; requireContext throws if the fragment is
        // detached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
