/*
 * Shows one of two checkout lists, chosen by the navigation argument deliveryType: 0 loads the
 * user's saved addresses, and any other value loads pickup points. Both requests go through the
 * activity-scoped OrderingViewModel. Each posts LOADING first and then the repository answer as a
 * DataEvent. A DataEventObserver turns that answer into an adapter on the list, or, for an empty
 * address list, into a move to the add-address screen. Recipient fields typed in the address
 * adapter are written to RecipientPreferences on each pause and read back when the next adapter is
 * built.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import ru.torrodex.mobileapp.databinding.FragmentDeliveryAddressListBinding
import app.checkout.delivery.AddressListAdapter
import app.checkout.delivery.AddressListFragmentBase
import app.checkout.delivery.AddressSelectionCallback
import app.checkout.delivery.DeliveryAddressListFragmentArgs
import app.checkout.pickup.PickUpAddressAdapter
import app.checkout.delivery.PickupInfoCallback
import tracing.toDataEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dataevent.DataEventContext as DataEventObserver
import checkout.prefs.RecipientPreferences
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.addresses.UserAddress
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel
import app.cart.mapper.CoroutineLaunchUtils

class DeliveryAddressListFragment :
    AddressListFragmentBase(),
    AddressSelectionCallback,
    PickupInfoCallback {

    @Inject
    lateinit var prefsHelper: RecipientPreferences

    /**
     * Scoped to the activity, so the loaded lists and their last answers are shared with the other
     * checkout screens and outlive this fragment's view.
     */
    private val viewModel2: OrderingViewModel by activityViewModels()

    private val navArgs: DeliveryAddressListFragmentArgs by navArgs()
    /**
     * Both flags live on the fragment instance, so they keep their values when the view is
     * destroyed and created again while the fragment stays on the back stack.
     */
    private var isFirstLaunch: Boolean = false
    private var isFromAddAddress: Boolean = false

    lateinit var binding: FragmentDeliveryAddressListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_delivery_address_list, container, false)
        binding = FragmentDeliveryAddressListBinding.bind(rootView)
        return rootView
    }

    @JvmField
    var selectedAddress: UserAddress? = null

    /**
     * Only remembers the choice; nothing in this class passes it to the view model.
     */
    override fun onAddressSelected(address: UserAddress) {
        selectedAddress = address
    }

    override fun onAddressEdited(address: UserAddress) {
        val model = viewModel2
        // The delete runs on the IO dispatcher; getAddressList then posts LOADING and starts its
        // own fetch, which is allowed off the main thread because it uses postValue.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.addressRepository.deleteAddress(address)
            // The list is loaded again, without the deleted address.
            model.getAddressList()
        }
    }

    // Asks for the saved addresses again; the list observer shows the answer.
    fun reloadAddresses() = viewModel2.getAddressList()

    override fun onPickupSelected(info: PickupInfo) {
    }

    @JvmField
    var addressSelection: AddressListAdapter? = null
    override fun onPause() {
        super.onPause()
        val adapter = addressSelection
        val lastName = adapter?.lastName
        val phone = adapter?.phone
        val name = adapter?.firstName
        // With no address list loaded the adapter is null, so null is passed for all four values.
        prefsHelper.updateRecipientPerson(adapter?.formExpanded, phone, name, lastName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this@DeliveryAddressListFragment).navigateUp()
        }
        // The first view creation of this instance leaves isFromAddAddress false; every later one
        // sets it true, which changes what navigateToAddAddress does.
        if (!isFirstLaunch) {
            isFirstLaunch = true
            isFromAddAddress = false
        } else {
            isFromAddAddress = true
        }
        if (navArgs.deliveryType == 0) {
            // The shared model keeps the last answer; it gives way to loading at once, so that a stale
            // empty list does not open the add-address screen before the new answer comes.
            viewModel2.addressListLiveData.value = DataEvent(DataEvent.Status.LOADING, null, null)
            viewModel2.getAddressList()
            val addressObserver = DataEventObserver(
                this@DeliveryAddressListFragment,
                null,
                this@DeliveryAddressListFragment,
                viewModel2.addressListEvents
            )
            // Built again on every non-empty answer with the recipient data saved in onPause, so
            // typed recipient fields come back after the view is recreated.
            addressObserver.valueHandler = { addresses ->
                addressSelection = AddressListAdapter(addresses, this@DeliveryAddressListFragment, prefsHelper.recipientPersonData)
                binding.addressList.adapter = addressSelection
            }
            // Runs on an empty list, both on the first load and after the last address is deleted
            // in onAddressEdited.
            addressObserver.emptyAction = {
                navigateToAddAddress(this@DeliveryAddressListFragment)
            }
            addressObserver.errorHandler = {
            }
        } else {
            val model = viewModel2
            // The pickup infos are fetched here through the view model's scope and repository, and
            // LOADING is posted before the coroutine starts, so the observer sees loading before
            // the answer.
            model.shipmentLiveData.postValue(DataEvent(DataEvent.Status.LOADING, null, null))
            model.viewModelScope.launch(Dispatchers.IO) {
                val result = model.deliveryRepository.getPickupInfos()
                model.shipmentLiveData.postValue(result.toDataEvent())
            }
            val pickupObserver = DataEventObserver(
                this@DeliveryAddressListFragment,
                null,
                this@DeliveryAddressListFragment,
                viewModel2.shipmentEvents
            )
            pickupObserver.valueHandler = { pickups ->
                binding.addressList.adapter = PickUpAddressAdapter(pickups, this@DeliveryAddressListFragment)
            }
            pickupObserver.emptyAction = {
            }
            pickupObserver.errorHandler = {
            }
        }
        binding.addAddressBtn.setOnClickListener {
            navigateToAddAddress(this@DeliveryAddressListFragment)
        }
        binding.addressListNextBtn.setOnClickListener {
            NavHostFragment.findNavController(this@DeliveryAddressListFragment)
                .navigate(R.id.action_delivery_address_list_to_order_creation)
        }
    }

    companion object {
        const val NO_FLAGS = 0
        @JvmStatic
        fun navigateToAddAddress(fragment: DeliveryAddressListFragment) {
            // Example: on the first view creation isFromAddAddress is false and the add-address
            // screen opens. After the view has been created again it is true, so an empty list or
            // a press of the add button only shows a message.
            if (!fragment.isFromAddAddress) {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.action_address_list_to_address_add,
                    Bundle(),
                    null
                )
            } else {
                CoroutineLaunchUtils.showMessage(
                    fragment,
                    "Необходимо добавить адрес доставки"
                )
            }
        }
    }
}
