/*
 * Shows the user's orders as a paged list and opens an order's details when it is tapped.
 * onViewCreated builds a Pager over OrdersPagingSource and forwards its PagingData into the
 * mediator returned by getPagingData. It observes pagingLiveData and submits each page set to
 * OrdersAdapter, and the adapter's load states drive the loading indicators. onDestroyView
 * detaches the source added for that view, so each new view adds exactly one source.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.torrodex.mobileapp.databinding.FragmentOrdersBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import ordershistory.HiltOrdersFragmentBase
import ordershistory.OrdersAdapter
import app.paging.OrdersPagingSource
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.R.id as ViewIds
import ru.torrodex.mobileapp.domain.models.order.Order

@AndroidEntryPoint
class OrdersFragment : HiltOrdersFragmentBase(), OrdersAdapter.OnOrderClickListener {

    lateinit var binding: FragmentOrdersBinding

    val ordersViewModel: OrdersViewModel by viewModels()

    /**
     * The fragment passes itself as the click listener, so taps on rows arrive in onOrderClick.
     */
    val ordersAdapter = OrdersAdapter(this)

    /**
     * Holds the detach action for the source added in the latest onViewCreated. It is null before
     * the first view is created and after each onDestroyView.
     */
    private var removeOrdersSource: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_orders, container, false)
        // Binds the layout's views; fails with the name of the first missing one
        var id = ViewIds.ordersRv
        run bind@{
            val ordersRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = ViewIds.progressIndicator
            val progressIndicator = ViewBindings.findChildViewById<LinearProgressIndicator>(view, id) ?: return@bind
            id = ViewIds.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@bind

            // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
            binding = FragmentOrdersBinding(view as CoordinatorLayout, ordersRv, progressIndicator, toolbar)
            // This is a non-local return from onCreateView, so the throw below runs only when a
            // lookup failed.
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.also {
            it.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            it.ordersRv.adapter = ordersAdapter
        }

        // Each page asks for 5 orders. With placeholders off, the adapter holds only orders that
        // have already loaded.
        val pagingConfig = PagingConfig(pageSize = 5, enablePlaceholders = false)
        val ordersMediatorLiveData = ordersViewModel.getPagingData()
        // The factory builds a fresh OrdersPagingSource for each generation. flowOn moves the
        // upstream work to the IO dispatcher, and cachedIn keeps the loaded pages in the view
        // model's scope.
        val ordersSource =
            Pager(pagingConfig) { OrdersPagingSource(ordersViewModel.getOrdersListingUseCase) }
                .flow
                .flowOn(Dispatchers.IO)
                .cachedIn(ordersViewModel.viewModelScope)
                .asLiveData(ordersViewModel.viewModelScope.coroutineContext)
        // Every PagingData emitted by the pager is copied into the mediator.
        ordersMediatorLiveData.addSource(ordersSource) { ordersMediatorLiveData.value = it }
        // Without this detach, each recreated view would add one more pager source feeding the
        // same mediator.
        removeOrdersSource = { ordersMediatorLiveData.removeSource(ordersSource) }

        ordersViewModel.pagingLiveData.observe(viewLifecycleOwner) { consumeData(it) }

        lifecycleScope.launchWhenCreated {
            // collectLatest drops work for an outdated state. contentView follows the initial
            // refresh, while progressIndicator shows only while pages are loading at either end.
            ordersAdapter.loadStateFlow.collectLatest { loadStates ->
                contentView.isVisible = loadStates.refresh is LoadState.Loading
                binding.progressIndicator.isVisible = loadStates.append is LoadState.Loading || loadStates.prepend is LoadState.Loading
            }
        }
    }

    override fun onDestroyView() {
        // The source is removed before the view is torn down, and the reference is cleared so the
        // action cannot run twice.
        removeOrdersSource?.invoke()
        removeOrdersSource = null
        super.onDestroyView()
    }

    /**
     * submitData suspends while the adapter consumes this PagingData, so it runs in its own
     * coroutine; a later submission replaces it.
     */
    private fun consumeData(data: PagingData<Order>) {
        lifecycleScope.launch {
            ordersAdapter.submitData(data)
        }
    }

    override fun onOrderClick(order: Order) {
        // A null orderId is sent as an empty string under the "orderId" key.
        val bundle = Bundle().apply { putString("orderId", order.orderId.orEmpty()) }
        findNavController().navigate(R.id.action_shoppingHistoryFragment_to_orderDetailsFragment, bundle)
    }

    companion object {
        /** Style flag of the orders screen (no dialog style). */
        const val NO_STYLE = 0
    }
}
