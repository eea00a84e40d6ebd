/*
 * Builds the return-request screen for one order from a layout with a toolbar and a list. The
 * order comes from the activity-scoped OrdersViewModel, and the fragment fetches return reasons
 * for it. A companion bridge lets Java code run selectShippingGroup, which picks one shipping
 * group, splits its items into units still open to return and units already refunded, and shows
 * them as ConcatAdapter sections. Requests reported by the adapter go to the submit use case, and
 * the resulting id or null drives a toast and navigation.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.ToolbarListBinding2
import app.dataevent.DataEventContext
import app.cart.ResultObserver
import kotlinx.coroutines.launch
import app.refund.OrderHeaderAdapter
import app.refund.ReturnGoodsAdapter
import app.refund.ReturnGoodsFragmentArgs
import app.refund.ReturnGoodsFragmentBase
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.domain.models.order.Order
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup
import ru.torrodex.mobileapp.domain.models.profile.User
import ru.torrodex.mobileapp.domain.models.returns.Return
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason
import ru.torrodex.mobileapp.domain.models.returns.ReturnRequest
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersViewModel

class ReturnGoodsFragment : ReturnGoodsFragmentBase(), ReturnGoodsAdapter.ReturnGoodsListener {

    private lateinit var binding: ToolbarListBinding2
    private val navArgs: ReturnGoodsFragmentArgs by navArgs()
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Activity-scoped, so it is shared with other fragments of the activity; its orderLiveData
     * supplies the order shown here.
     */
    val ordersViewModel: OrdersViewModel by activityViewModels()
    private val returnGoodsViewModel: ReturnGoodsViewModel by viewModels()
    private lateinit var concatAdapter: ConcatAdapter
    @JvmField
    var orderId: String = ""
    /**
     * bindShippingGroup sums refundQuantity over these returns for each item; if the list is still
     * empty when the selection runs, every item counts as open to return.
     */
    @JvmField val returns: MutableList<Return> = mutableListOf<Return>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_return_goods, container, false)
        // id of the view reported as missing if a lookup fails
        var missingId = R.id.returnGoodsRV
        val recyclerView = view.findViewById<RecyclerView>(R.id.returnGoodsRV)
        if (recyclerView != null) {
            missingId = R.id.toolbar
            val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
            if (toolbar != null) {
                // The root is cast to CoordinatorLayout, so any other root type throws
                // ClassCastException.
                binding = ToolbarListBinding2(
                    view as CoordinatorLayout,
                    recyclerView,
                    toolbar,
                )

                return view
            }
        }
        // Reached only when a lookup returned null; missingId then names the first view that was
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A new LiveData per request keeps earlier results from reaching this observer. viewModelScope
     * runs on the main thread, so value can be set directly, and getOrNull turns a failed submit
     * into null.
     */
    override fun onReturnRequest(request: ReturnRequest) {
        val result = MutableLiveData<String?>()
        returnGoodsViewModel.viewModelScope.launch {
            result.value = returnGoodsViewModel.createReturnUseCase.submitReturn(request).getOrNull()
        }
        // Observing after launch still gets the value, since LiveData delivers its latest value to
        // an observer once it is active; if the view is destroyed first, no toast is shown.
        result.observe(viewLifecycleOwner, Observer(this::onReturnCreated))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        concatAdapter = ConcatAdapter()
        binding.recyclerView.adapter = concatAdapter

        val orderData = ordersViewModel.orderLiveData
        // The handler stores the order's id and fetches return reasons into a fresh LiveData,
        // following the same pattern as onReturnRequest.
        DataEventContext(this, this, this, orderData)
            .valueHandler = { order ->
                orderId = order.orderId.toString()
                val response = MutableLiveData<Result<List<ReturnReason>>>()
                returnGoodsViewModel.viewModelScope.launch {
                    response.value = returnGoodsViewModel.getReturnReasonsUseCase.fetchReturnReasons()
                }
                // the order's earlier returns (ReturnGoodsObserver) come before the selection
                response.observe(viewLifecycleOwner, ResultObserver(this, order, 3))
            }
    }

    /**
     * If shippingGroups is null or no group matches the requested shipmentId, nothing is bound and
     * the list stays empty.
     */
    private fun selectShippingGroup(order: Order, reasons: List<ReturnReason>) {
        // with a requested shipment id the last matching shipping group is shown
        if (navArgs.shipmentId.isNotEmpty()) {
            order.shippingGroups?.lastOrNull { it.shipmentExternalId == navArgs.shipmentId }?.let { bindShippingGroup(order, it, reasons) }
        } else {
            order.shippingGroups?.get(INITIAL_INDEX)?.let { bindShippingGroup(order, it, reasons) }
        }
    }

    private fun bindShippingGroup(order: Order, shippingGroup: OrderShippingGroup, reasons: List<ReturnReason>) {
        val userId = (profileViewModel.user.value?.data as User?)?.id.toString()
        val returnAdapter = ReturnGoodsAdapter(childFragmentManager, this, order, userId)
        // tradable collects units still open to return and exchanged collects units covered by
        // earlier returns; one item can be split across both.
        val tradable = mutableListOf<Cart.CartItem>()
        val exchanged = mutableListOf<Cart.CartItem>()

        shippingGroup.products.orEmpty().forEach { lineItem ->
            if (returns.any { rtn -> rtn.refundProducts?.any { refund -> refund.id == lineItem.id.toString() } == true }) {
                // Refund ids are compared with the item id as text, and a missing refundQuantity
                // counts as 0.
                var previouslyReturned = 0
                returns.forEach { rtn ->
                    rtn.refundProducts?.forEach {
                        if (it.id == lineItem.id.toString()) {
                            previouslyReturned += it.refundQuantity ?: 0
                        }
                    }
                }

                // Example: quantity 3 with refunds of 1 and 2 sums to 3, so the whole item goes to
                // exchanged. A sum of 0, which happens when matching refunds lack a quantity,
                // still takes the split branch and adds a zero-quantity copy to exchanged.
                when (previouslyReturned) {
                    lineItem.quantity -> {
                        // every unit of this item has already been returned
                        exchanged.add(lineItem)
                    }
                    else -> {
                        // split the item into its already returned units and the remaining ones
                        val returnedPrice = lineItem.price.price / lineItem.quantity * previouslyReturned
                        // Example: quantity 3, total price 3000 and one unit returned give
                        // returnedPrice 3000 / 3 * 1 = 1000, so exchanged gets 1 unit at 1000 and
                        // tradable gets 2 units at 3000 - 1000 = 2000.
                        val quantityExchanged = lineItem.quantity - previouslyReturned
                        exchanged.add(
                            lineItem.copy(
                                price = lineItem.price.copy(price = returnedPrice),
                                quantity = previouslyReturned,
                            )
                        )
                        tradable.add(
                            lineItem.copy(
                                price = lineItem.price.copy(price = lineItem.price.price - returnedPrice),
                                quantity = quantityExchanged,
                            )
                        )
                    }
                }
            } else {
                tradable.add(lineItem)
            }
        }

        // reasonTexts is reset to a single entry: title, or an empty string when title is null.
        concatAdapter.addAdapter(OrderHeaderAdapter(shippingGroup.shipmentExternalId, childFragmentManager).apply {
            reasonTexts.clear()
            reasonTexts.add(title ?: "")
            notifyDataSetChanged()
        })

        returnAdapter.items.clear()
        returnAdapter.setData(shippingGroup, reasons, tradable, false)
        concatAdapter.addAdapter(returnAdapter)
        returnAdapter.setData(shippingGroup, reasons, exchanged, true)
        concatAdapter.addAdapter(returnAdapter)
    }

    /**
     * A null returnId means the submit failed; otherwise the toast shows the id and the dialog
     * receives it under the key returnId.
     */
    private fun onReturnCreated(returnId: String?) {
        Toast.makeText(requireContext(), if (returnId != null) "Заявка создана #$returnId" else "Не удалось создать заявку", Toast.LENGTH_LONG).show()
        // a refused return (no id) opens no registered dialog
        if (returnId != null) findNavController().navigate(R.id.returnRegisterDialogFragment, Bundle().apply { putString("returnId", returnId) })
    }

    /**
     * Only echoes the entered text; the quantity is not parsed or stored here.
     */
    override fun onQuantityEntered(quantity: String) {
        Toast.makeText(requireContext(), quantity, Toast.LENGTH_SHORT).show()
    }

    private companion object {
        const val INITIAL_INDEX = 0

        /**
         * Lets the Java returns observer (app.refund.ReturnGoodsObserver) run the selection once
         * the order's earlier returns are known.
         */
        @JvmStatic
        fun selectShippingGroup(fragment: ReturnGoodsFragment, order: Order, reasons: List<ReturnReason>) =
            fragment.selectShippingGroup(order, reasons)
    }
}
