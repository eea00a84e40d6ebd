/*
 * Shows a checkout split to the user and confirms it as an order. In onViewCreated the fragment
 * asks OrderingViewModel for the split using the navigation arguments and observes splitEvents.
 * Each emitted Split is stored and passed to showSplit, which rebuilds shipmentDeliveryList with
 * one entry per shipment at the same index and fills the list with address, shipment and cheque
 * adapters. Adapter callbacks then change the chosen date and method, drop a shipment and send the
 * rest back to the cart, or open the address and pickup screens. The confirm button sends the list
 * with the profile name and phone to confirmOrder and, on success, opens payment selection.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.split

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.checkout.split.ActionSplitToPickupMap
import app.checkout.split.ContextWrapperFragment
import app.checkout.split.DeliveryAddressAdapter
import app.checkout.split.MiniChequeAdapter
import app.checkout.split.ShipmentCallbacks
import app.checkout.split.ShipmentsAdapter
import app.checkout.split.SplitOrderFragmentArgs

import ru.torrodex.mobileapp.databinding.FragmentSplitOrderBinding

import extensions.showToast

import app.dataevent.DataEventContext as DataEventObserver

import checkout.prefs.RecipientPreferences

import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams
import ru.torrodex.mobileapp.domain.models.delivery.ConfirmDeliveryParams
import ru.torrodex.mobileapp.domain.models.delivery.Shipment
import ru.torrodex.mobileapp.domain.models.delivery.ShipmentDeliveryData
import ru.torrodex.mobileapp.domain.models.delivery.Split
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

class SplitOrderFragment : ContextWrapperFragment(), ShipmentCallbacks, MiniChequeAdapter.MiniChequeListener, DeliveryAddressAdapter.DeliveryAddressListener {
    @JvmField
    var split: Split? = null
    lateinit var presenter : ShipmentsAdapter
    lateinit var resourceProvider : RecipientPreferences
    lateinit var binding : FragmentSplitOrderBinding
    val orderingViewModel: OrderingViewModel by activityViewModels()
    val profileViewModel: ProfileViewModel by activityViewModels()
    val navArgs : SplitOrderFragmentArgs by navArgs ()
    @JvmField
    var shipmentDeliveryList : ArrayList<ShipmentDeliveryData> = ArrayList()
    override fun onDateChanged(index: Int, datesIndex: Int, deliveryIndex: Int) {
         // Example: index 1, datesIndex 0, deliveryIndex 2 picks the third method of the first
         // date of the second shipment. If any step is null, both fields become null. An index
         // past the list size throws.
         val dates = split?.shipments?.get(index)?.shipmentDates?.get(datesIndex)
         shipmentDeliveryList[index].shipmentMethod = dates?.deliveryMethod?.get(deliveryIndex)?.deliveryMethod
         shipmentDeliveryList[index].shipmentDate = dates?.date
     }

     override fun onShipmentRemoved(index: Int) {
         val shipments = split?.shipments

         // With one shipment left, removing it leaves nothing to split, so the user goes straight
         // back to the cart. A null shipments list fails this check and takes the else branch with
         // an empty update list.
         if (shipments?.size == 1) {
             findNavController().navigate(R.id.action_split_to_cart, Bundle(), null)
         } else {
             val list = ArrayList<UpdateCartItemsParams.CartItemUpdateData>()
             // The remaining shipments are rebuilt without the removed index. Their products are
             // collected, with a missing basket id or quantity sent as 0.
             split?.shipments = split?.shipments?.filterIndexed { i, _ -> i != index }
             split?.shipments?.forEach { shipment: Shipment ->
                 shipment.shipmentProducts?.forEach { products ->
                     list.add(
                         UpdateCartItemsParams.CartItemUpdateData(
                             products.basketId?.toInt() ?: 0,
                             products.quantity ?: 0
                         )
                     )
                 }
             }
             orderingViewModel.putShipmentBackToCart(list.toList())
                 .observe(viewLifecycleOwner) {
                     findNavController().navigate(R.id.action_split_to_cart)
                 }
         }
     }

     override fun onRecipientEdit() {
         findNavController().navigateUp()
     }

     override fun onEditChanged(isMyAddress : Boolean){
         val action: NavDirections = when(isMyAddress){
             true -> ActionOnlyNavDirections(R.id.action_split_to_new_address)
             false -> ActionSplitToPickupMap(
                 "\"\""
             )
         }
         findNavController().navigate(action)
     }

     override fun onButtonClick(button: Button) {
         split?.let {
             // A single shipment with a non-empty error blocks the whole confirmation, and a toast
             // is shown instead.
             val error = shipmentDeliveryList.firstOrNull { !it.shipmentError.isNullOrEmpty() } != null
             if(!error){
                 val confirmParams =
                     ConfirmDeliveryParams(
                         deliveryTypeCode = navArgs.deliveryTypeCode,
                         shipmentDeliveryData = shipmentDeliveryList,
                         address = navArgs.addressId,
                         pickupId = navArgs.pickUpId,
                         pickupType = navArgs.pickUpType
                     )
                 val name = profileViewModel.user.value?.data?.name ?: ""
                 val lastName = profileViewModel.user.value?.data?.lastName ?: ""
                 // Trim removes the joining space when one part is empty: "Anna" with an empty
                 // last name gives "Anna", and both empty gives "".
                 confirmParams.recipientName = "$name $lastName".trim()
                 confirmParams.recipientPhone = profileViewModel.user.value?.data?.phone ?: ""

                 val confirmation = orderingViewModel.confirmOrder(confirmParams)
                 DataEventObserver(viewLifecycleOwner, null, null, confirmation).apply {
                     // The button state is set through enableButton with true while the request
                     // loads and with false once it succeeds or fails.
                     loadingAction = {
                         this@SplitOrderFragment.enableButton(true, listOf(button))
                     }
                     valueHandler = { response ->
                         // The new order is paid next; the id comes quoted in the response body.
                         findNavController().navigate(R.id.action_global_paymentSelectionFragment,
                             bundleOf("orderId" to response.trim('"'), "isPostPayment" to false))
                         this@SplitOrderFragment.enableButton(false, listOf(button))
                     }
                     errorHandler = {
                         this@SplitOrderFragment.enableButton(false, listOf(button))
                     }
                 }
             } else {
                 showToast("Невозможно доставить некоторые товары")
             }
         }
     }

     /**
      * Lists the split as the original observer did: the address header, the shipments with their
      * first date and method preselected, then the mini cheque with the confirm button.
      */
     private fun showSplit(split: Split) {
         // Cleared first so a repeated emission does not append a second set of entries.
         shipmentDeliveryList.clear()
         split.shipments?.forEach { shipment ->
             val first = shipment.shipmentDates?.firstOrNull()
             shipmentDeliveryList.add(
                 ShipmentDeliveryData(
                     shipment.shipmentKey,
                     first?.deliveryMethod?.firstOrNull()?.deliveryMethod,
                     first?.date,
                     shipment.shipmentError
                 )
             )
         }
         binding.goodsPreviewList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
         // Delivery times are shown only for courier delivery, meaning no pickup point id was
         // passed.
         val showDeliveryTime = navArgs.pickUpId == null
         presenter = ShipmentsAdapter(split.shipments, requireContext(), showDeliveryTime, this)
         var address = navArgs.address
         // Example: address "Main 5", porch 2, flat 10 gives "Main 5 п.2 кв. 10". A missing porch
         // or flat is skipped.
         if (navArgs.porch != null) address = "$address п.${navArgs.porch}"
         if (navArgs.flat != null) address = "$address кв. ${navArgs.flat}"
         // Adapter order fixes the screen order: the address header first, then one block per
         // shipment, then the cheque with the confirm button.
         binding.goodsPreviewList.adapter = ConcatAdapter(
             DeliveryAddressAdapter(requireContext(), address, showDeliveryTime, resourceProvider, this),
             presenter,
             MiniChequeAdapter(split.total, this)
         )
     }

     fun setupMap() {
         // Starts the split request. The result is delivered through splitEvents, which
         // onViewCreated observes.
         orderingViewModel.checkoutSplit(navArgs.deliveryTypeCode, navArgs.pickUpId, navArgs.postalCode, navArgs.address)
     }

     override fun onCreateView(
         inflater: LayoutInflater, container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View? {
         // Inflate the layout for this fragment
         binding = FragmentSplitOrderBinding.inflate(inflater, container, false)
         return binding.root
     }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
         // The request starts before the observer on splitEvents is attached in the lines below.
         setupMap()
         setHasOptionsMenu(true)
         binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

         // Each value replaces the stored split and redraws the list. Empty and error results
         // leave the screen as it is.
         DataEventObserver(this, this, this, orderingViewModel.splitEvents).apply {
             stateViews = null
             valueHandler = {
                 split = it
                 showSplit(it)
             }
             emptyAction = {

             }
             errorHandler = {

             }
         }
     }
 }
