/*
 * Shows the shopping cart in a swipe-to-refresh list and turns row, select-all, promo code and
 * product callbacks into calls on a fragment-scoped CartViewModel. Each action calls a view model
 * method and observes what it returns against the view's lifecycle, passing the result to a
 * handler object that gets this fragment and, for row actions, the item and its adapter position.
 * A loaded cart is drawn by showCartContent, which swaps the empty card for the list, fills the
 * lazily created adapter and rebinds the select-all, delete-selected and mini-cheque controls to
 * that cart. Deleting a row and showing the cart also call the injected ShopApi through
 * CoroutineLaunchUtils, and product and sport taps navigate with the navigation component.
 */
package ru.torrodex.mobileapp.presentation.ui.cart

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.shop.api.ShopApi
import app.listeners.bindMiniCheque as setMiniCheque
import app.listeners.showPromoLayout as updateMiniChequeState
import callbacks.RefreshCallback
import app.cart.CartClickListener
import app.cart.CartItemAdapter
import app.cart.CartItemObserver
import app.cart.CartItemRemoveObserver
import app.cart.DecreaseErrorCoroutine
import app.cart.DecreaseProgressCoroutine
import app.cart.DecreaseQuantityCoroutine
import app.cart.HiltFragmentBase
import app.cart.IncreaseErrorCoroutine
import app.cart.IncreaseProgressCoroutine
import app.cart.IncreaseQuantityCoroutine
import app.catalog.ProductCardListener
import app.catalog.ProductClickListener
import app.catalog.SportCategoryAdapter
import com.google.android.material.snackbar.Snackbar
import app.cart.mapper.CoroutineLaunchUtils
import dagger.hilt.android.AndroidEntryPoint
import ru.torrodex.mobileapp.databinding.ListScreenBinding
import javax.inject.Inject
import app.ui.listeners.ClickDispatcher
import app.observers.ScreenObserver
import app.dataevent.DataEventObserver
import app.dataevent.DataEventContext as LiveDataHandler
import app.fragments.FragmentClickListener as LoginClickListener
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams
import ru.torrodex.mobileapp.domain.models.catalog.Sport
import ru.torrodex.mobileapp.domain.models.product.ProductCard
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel

/**
 * One fragment serves as the listener for refresh, product cards, sport categories and cart rows,
 * so the adapters and helper objects all call back into it.
 */
@AndroidEntryPoint
class CartFragment : HiltFragmentBase(),
    SwipeRefreshLayout.OnRefreshListener,
    ProductCardListener,
    SportCategoryAdapter.SportClickListener,
    CartItemAdapter.CartItemListener,
    ProductClickListener {
    /**
     * Scoped to this fragment, so the cart state is dropped with it, while profileViewModel is
     * shared by every fragment of the hosting activity.
     */
    val cartViewModel by viewModels<CartViewModel>()
    val profileViewModel by activityViewModels<ProfileViewModel>()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ListScreenBinding

    val itemAdapter by lazy {
        CartItemAdapter(this)
            .apply { setHasStableIds(true) }
            // The rows are the view model's list, where the quantity handlers put an updated row.
            .apply { items = cartViewModel.items }
    }

    /**
     * Set by Hilt when the fragment attaches, so it is ready before any view callback runs.
     */
    @Inject
    lateinit var analytics: ShopApi

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListScreenBinding.inflate(inflater, container, false)

        cartViewModel.cartData()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
        // view is destroyed even if the fragment instance stays in the back stack.
        cartViewModel.cartData().observe(viewLifecycleOwner, cartObserver)

        binding.contentLyt.setOnRefreshListener(
            RefreshCallback(this, 16)
        )

        binding.incEmptyCard.loginBtn.setOnClickListener(
            LoginClickListener(this, 1)
        )
    }

    /**
     * Each swipe calls cartData() again and attaches the same cartObserver to what it returns, so
     * a refreshed cart goes through the same drawing path as the first load.
     */
    override fun onRefresh() {
        cartViewModel
            .cartData()
            .observe(viewLifecycleOwner, cartObserver)
    }

    /**
     * Created once when the fragment is constructed and shared by the first load and every
     * refresh.
     */
    val cartObserver: Observer<DataEvent<Cart>> = ScreenObserver(this, 1) as Observer<DataEvent<Cart>>

    /**
     * Sends the new quantity and registers three handlers on the result: one for the data, one for
     * the empty case and one for the error case, each built with this fragment; the data handler
     * also gets the row and its position.
     */
    override fun onQuantityChanged(view: View, item: Cart.CartItem, quantity: Int, position: Int) {
        Log.d("Cart", "Cart item increase quantity - Cart Item ID: ${item.id}, Product ID: ${item.modelId}")
        val data = cartViewModel.cartChangeQuantity(item, quantity)
        LiveDataHandler(viewLifecycleOwner, null, null, data).apply {
            observe(IncreaseQuantityCoroutine(this@CartFragment, item, position, null))
            onEmpty(IncreaseProgressCoroutine(this@CartFragment, null))
            onError(IncreaseErrorCoroutine(this@CartFragment, null))
        }
    }

    /**
     * Makes the same view model call as onQuantityChanged; only the handler set differs, using the
     * decrease variants.
     */
    override fun onActionClicked(view: View, item: Cart.CartItem, quantity: Int, position: Int) {
        Log.d("Cart", "Cart item decrease quantity - Cart Item ID: ${item.id}, Product ID: ${item.modelId}")
        val data = cartViewModel.cartChangeQuantity(item, quantity)
        LiveDataHandler(viewLifecycleOwner, null, null, data).apply {
            observe(DecreaseQuantityCoroutine(this@CartFragment, item, position, null))
            onEmpty(DecreaseProgressCoroutine(this@CartFragment, null))
            onError(DecreaseErrorCoroutine(this@CartFragment, null))
        }
    }

    override fun onDeleteClicked(view: View, item: Cart.CartItem, position: Int) {
        Log.d("Cart", "Cart item return to cart - Cart Item ID: ${item.id}, Product ID: ${item.modelId}")
        cartViewModel.returnToCart(item)
            .observe(viewLifecycleOwner,
                CartItemObserver(
                    this@CartFragment,
                    item,
                    position
                )
            )
    }

    /**
     * The ShopApi call is started through CoroutineLaunchUtils before the delete request, and the
     * delete goes ahead without waiting on it.
     */
    override fun onCartItemDelete(view: View, item: Cart.CartItem, position: Int) {
        Log.d("Cart", "Cart item delete from cart - Cart Item ID: ${item.id}, Product ID: ${item.modelId}")
        CoroutineLaunchUtils.launch(this) {
            analytics.updateCartItems(listOf(item))
        }
        cartViewModel.deleteCartItem(item)
            .observe(viewLifecycleOwner,
                CartItemObserver(
                    item,
                    this@CartFragment,
                    position
                )
            )
    }

    override fun onSelectionChanged(
        view: View,
        item: Cart.CartItem,
        items: List<Cart.CartItem>,
        checked: Boolean,
        position: Int
    ) {
        Log.d("Cart",
            "Cart item checked - Check state: {$checked} ; Cart Item ID: ${item.id}, Product ID: ${item.modelId}")

        // Only checked rows are sent, each reduced to its id and quantity.
        val selectedItems = items.filter { it.isChecked }
            .map { UpdateCartItemsParams.CartItemUpdateData(it.id, it.quantity) }

        binding.deleteSelectedTv.isVisible = selectedItems.isNotEmpty()
        // Rows marked deleted are left out, so with A checked, B unchecked and C deleted the box
        // is cleared, while checking B sets it. With no remaining rows, all() returns true and the
        // box is checked.
        binding.selectAllCb.isChecked = items.filterNot { it.isDeleted }.all { it.isChecked }

        cartViewModel.cartUpdate(selectedItems)
            .observe(
                viewLifecycleOwner,
                CartItemRemoveObserver(
                    this,
                    position, item
                )
            )
    }

    override fun onClick(view: View, promo: String) {
        // An empty code sends no request; a code made only of spaces is not empty and is sent.
        if (promo.isNotEmpty()) {
            cartViewModel.promoCodeApply(promo)
                .observe(viewLifecycleOwner, DataEventObserver(this, 1))
        }
    }

    fun showCartContent(cart: Cart) {
        // Runs on every display of the cart, including each reload after a change.
        CoroutineLaunchUtils.launch(this) {
            analytics.checkoutCart(cart)
        }
        binding.incEmptyCard.root.visibility = View.GONE
        binding.contentLyt.visibility = View.VISIBLE
        // contentView is also what getLoadingView returns, so this hides the loading view once the
        // cart is drawn.
        contentView.visibility = View.GONE
        binding.cartActionsLyt.visibility = View.VISIBLE

        binding.cartRv.apply {
            // The adapter is assigned again on every display, but it is the same lazy instance, so
            // its stable ids and items binding are kept.
            adapter = itemAdapter.apply {
                setItems(cart.items)
            }

            // The cast throws ClassCastException if the list has no LinearLayoutManager, and the
            // !! below throws if the drawable cannot be loaded.
            val dividerItemDecoration = DividerItemDecoration(
                context,
                (layoutManager as LinearLayoutManager).orientation
            )

            dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider_16dp_transparent_horizontal
                )!!
            )
            // The cart is shown again after each change; one divider is enough.
            if (itemDecorationCount == 0) addItemDecoration(dividerItemDecoration)

        }

        // Unlike onSelectionChanged, this checks every row, deleted ones included.
        binding.selectAllCb.isChecked = cart.items.all { it.isChecked }
        // The select-all and delete-selected listeners hold the cart passed here, so each display
        // replaces them with listeners for the latest cart.
        binding.selectAllCb.setOnClickListener(
            CartClickListener(cart, this)
        )
        binding.deleteSelectedTv.setOnClickListener(
            ClickDispatcher(this, cart, 2)
        )

        binding.incMiniCheque.applyButton.isEnabled = true
        binding.incMiniCheque.apply {
            setMiniCheque(cart.miniCheque, this@CartFragment)
            updateMiniChequeState()
        }

        // Attached after the mini-cheque has been bound and replaced on each display, so applying
        // works against the current cart.
        binding.incMiniCheque.applyButton.setOnClickListener(
            CartClickListener(this, cart)
        )
    }

    /**
     * The promo code handlers show and hide the activity's progress view through this name, as
     * the other cart handlers do through contentView.
     */
    override fun getLoadingView(): View = contentView

    /**
     * The cart observer draws a loaded cart through this name.
     */
    fun showCart(cart: Cart) = showCartContent(cart)

    /**
     * Puts a reloaded cart's rows into the list, as after a promo code changed their prices.
     */
    fun bindCart(cart: Cart) {
        // Only the rows are replaced; the visibility, listeners and mini-cheque set by
        // showCartContent stay as they are.
        itemAdapter.setItems(cart.items)
    }

    override fun onProductClicked(view: View, item: Cart.CartItem, position: Int) {
        Log.d("Cart", "Cart item selected - Cart Item ID: ${item.id}, Product ID: ${item.modelId}")
        // Navigates by the row's modelId, not its cart item id.
        this.openProductDetails(item.modelId)
    }

    override fun onProductOpen(productId: String, product: ProductCard) {
        // Shows a short snackbar with the product id and does not navigate.
        Snackbar.make(requireView(), " fav ${product.id}", Snackbar.LENGTH_SHORT).show()
    }

    override fun onProductView(productId: String, product: ProductCard) {
        Snackbar.make(requireView(), " compare ${product.id}", Snackbar.LENGTH_SHORT).show()
    }

    override fun onProductCompare(productId: String, product: ProductCard) {
        // Of the product card callbacks, only this one opens the product screen.
        openProductDetails(product.id)
    }

    /**
     * The product screen receives the id under the key productId.
     */
    fun openProductDetails(productId: String) {
        findNavController().navigate(
            R.id.action_cartFragment_to_product_details_graph,
            bundleOf(
                "productId" to productId
            )
        )
    }

    /**
     * Passes both the sport's id and its name, so the listing can show a title without loading it.
     */
    override fun onSportClick(sport: Sport) {
        findNavController().navigate(
            R.id.action_cartFragment_to_product_listing_graph,
            bundleOf(
                "categoryId" to sport.id,
                "categoryTitle" to sport.name
            )
        )
    }

    /**
     * No action is taken for image or favorite taps on a cart row.
     */
    override fun onProductImageClicked(view: View, item: Cart.CartItem, position: Int) {
    }

    override fun onFavoriteClicked(view: View, item: Cart.CartItem, position: Int) {
    }

    companion object {
        const val FLAG = 0
        const val DEFAULT_ARG = 0
    }
}
