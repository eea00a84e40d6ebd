/*
 * Shows the checkout step where the user picks a delivery type. In onViewCreated it attaches two
 * observers to DeliveryTypesViewModel and only then starts both loads. The cart stream fills a
 * four-column goods preview, a count-and-weight line and the mini cheque. The delivery stream
 * saves the info as JSON, shows or hides the courier and pickup cards and sets their click
 * handlers. Only the delivery observer gets stateListener, which reveals the content view when
 * info arrives. A delivery error shows an error message instead.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import ru.torrodex.mobileapp.databinding.OrderDetailBinding
import app.dataevent.DataEventContext as DataEventObserver
import app.dataevent.ErrorViewProvider
import app.dataevent.StateViews
import app.checkout.deliverytypes.HiltFragmentBase
import app.shop.api.ShopApi
import javax.inject.Inject
import checkout.prefs.RecipientPreferences as DeliveryTypesAdapter
import app.checkout.deliverytypes.CartItemsAdapter as ActiveMiniChequeAdapter
import minicheque.bindMiniCheque
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.listeners.ClickActionHandler
import app.listeners.bindMiniChequeDefault
import app.listeners.clearPromoNotice
import app.ui.listeners.ClickDispatcher
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

class DeliveryTypesFragment : HiltFragmentBase() {

    private val deliveryTypesViewModel: DeliveryTypesViewModel by viewModels()
    lateinit var binding: OrderDetailBinding
    private val orderingViewModel: OrderingViewModel by activityViewModels()
    /**
     * Built anew each time a cart value arrives, so it reflects the latest cart items.
     */
    lateinit var goodsPreviewAdapter: ActiveMiniChequeAdapter
    lateinit var deliveryTypeAdapter: DeliveryTypesAdapter

    @Inject
    lateinit var analytics: ShopApi

    /**
     * Used only by the delivery-info observer. Success makes the content view visible. The
     * loading, error and empty views are null, and those states forward to StateViews' default
     * implementations.
     */
    private val stateListener = object : StateViews {
        override fun showContent() {
            getContentView().visibility = View.VISIBLE
        }

        override fun getContentView(): View = this@DeliveryTypesFragment.contentView

        override fun getLoadingView(): View? = null

        override fun getErrorViewProvider(): ErrorViewProvider? = null

        override fun getEmptyView(): View? = null

        override fun showEmpty() = StateViews.DefaultImpls.showEmpty(this)

        override fun showLoading() = StateViews.DefaultImpls.showLoading(this)

        override fun showError(error: Throwable?) = StateViews.DefaultImpls.showError(this, error)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OrderDetailBinding.inflate(inflater, container, false)

        // The mini cheque panel is made visible before bindMiniCheque sets it up.
        binding.incMiniCheque.activeMiniChequeLyt.visibility = View.VISIBLE
        bindMiniCheque(binding.incMiniCheque)
        binding.toolbar.dismissPopupMenus()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an empty back stack, back is routed through setNavigation with the action to the
        // cart. Otherwise the toolbar's navigation click is replaced by a no-op.
        if (backStackCount == 0) {
            setNavigation(true, ActionOnlyNavDirections(R.id.action_types_to_cart))
            binding.toolbar.setNavigationOnClickListener {
                backNavigation()
            }
        } else {
            binding.toolbar.setNavigationOnClickListener { }
        }

        setPartialScreenVisibility(true)

        // eventMediator carries DataEvent<Any>, so the handler casts the value to Cart; a value of
        // any other type would throw ClassCastException.
        DataEventObserver(this, null, this, deliveryTypesViewModel.eventMediator).valueHandler = {
            // The checkout cart's goods, four to a row, their weight and the mini cheque.
            val cart = it as Cart
            goodsPreviewAdapter = ActiveMiniChequeAdapter(cart.items)
            binding.goodsPreviewList.layoutManager = GridLayoutManager(requireContext(), 4)
            binding.weightInfoTv.text = "Товары (${cart.miniCheque.quantity}) • ${cart.miniCheque.weight} кг"
            bindMiniChequeDefault(binding.incMiniCheque, cart.miniCheque, null, 2).clearPromoNotice()
            binding.incMiniCheque.checkoutBtn.visibility = View.GONE
            binding.goodsPreviewList.adapter = goodsPreviewAdapter
        }

        // Its stateViews is set to stateListener so that content visibility follows this stream,
        // not the cart stream.
        val deliveryInfoObserver = DataEventObserver(this, this, this, deliveryTypesViewModel.deliveryShortInfo)
        deliveryInfoObserver.stateViews = stateListener
        deliveryInfoObserver.valueHandler = {
            binding.deliveryTypesLyt.visibility = View.VISIBLE
            // The types are kept for the split order's tabs; each card shows its type and leads on.
            deliveryTypeAdapter.editor.putString(deliveryTypeAdapter.deliveryTypesKey, deliveryTypeAdapter.deliveryInfoAdapter.toJson(it)).apply()
            binding.deliveryCourierCv.isVisible = it.courierDelivery?.disabled != true
            binding.deliveryCourierTitleTv.text = it.courierDelivery?.name
            binding.deliveryCourierPriceTv.text = listOfNotNull(it.courierDelivery?.description, it.courierDelivery?.date).joinToString(", ")
            binding.deliveryCourierCv.setOnClickListener(ClickDispatcher(it, this, 4))
            binding.deliverySelfCv.isVisible = it.pickupDelivery?.disabled != true
            binding.deliverySelfTitleTv.text = it.pickupDelivery?.name
            binding.deliverySelfPriceTv.text = listOfNotNull(it.pickupDelivery?.description, it.pickupDelivery?.date).joinToString(", ")
            binding.deliverySelfCv.setOnClickListener(ClickActionHandler(it, this, 1))
        }
        // Only the error message is shown here; deliveryTypesLyt is made visible solely by the
        // value handler above.
        deliveryInfoObserver.errorHandler = {
            binding.errorMessage.visibility = View.VISIBLE
        }

        // Both loads start together, so the cart and the delivery info may arrive in either order.
        deliveryTypesViewModel.getCheckoutCartDelivery()
        deliveryTypesViewModel.getDeliveryTypes()
    }
}
