/*
 * Shows the user's favorite products in a two-column grid and opens a product's details on
 * compare. onCreateView binds the view by hand. onViewCreated wires the toolbar, the adapter and
 * an observer of the view model's product event stream, then launches a coroutine that fetches
 * each stored favorite id in turn and writes every resulting event into that stream. The observer
 * appends each delivered product to the shared list and switches between the grid and the empty
 * placeholder. The fetch coroutine runs in the view model's scope, so onDestroyView has to cancel
 * it.
 */
package ru.torrodex.mobileapp.presentation.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.catalog.ProductCardListener
import com.google.android.material.appbar.MaterialToolbar
import ru.torrodex.mobileapp.databinding.FragmentFavoritesBinding
import favorites.FavoritesFragmentBase
import favorites.ProductAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import app.dataevent.DataEventContext as DataEventObserver
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.product.Product
import ru.torrodex.mobileapp.domain.models.product.ProductCard
import app.catalog.usecase.ProductSource

class FavoritesFragment : FavoritesFragmentBase(), ProductCardListener {

    /**
     * Assigned only in onCreateView, so it must not be read before the view has been created.
     */
    lateinit var binding: FragmentFavoritesBinding
    @JvmField
    var adapter: ProductAdapter? = null
    @JvmField
    var products = mutableListOf<Product>()

    private val favoritesViewModel by viewModels<FavoritesViewModel>()

    // Fetch loop started for the current view; it is cancelled when that view is destroyed.
    private var fetchJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_favorites, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.emptyFavoritesRl
        val emptyFavoritesRl = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.emptyFavoritesRl)
        if (emptyFavoritesRl != null) {
            // The children are looked up in order, and missingId is moved on before each lookup,
            // so the exception below names the first child that is absent.
            missingId = R.id.listingFavoritesRv
            val listingFavoritesRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listingFavoritesRv)
            if (listingFavoritesRv != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    // The root must be a LinearLayout; any other root type fails this cast with a
                    // ClassCastException.
                    binding = FragmentFavoritesBinding(view as LinearLayout, emptyFavoritesRl, listingFavoritesRv, toolbar)
                    return view
                }
            }
        }
        // Reached only when a lookup returned null; for example, if listingFavoritesRv is absent,
        // missingId is R.id.listingFavoritesRv and its resource name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        // A new adapter for each view, since the previous one was attached to a destroyed
        // RecyclerView.
        adapter = ProductAdapter(products, this)
        with(binding.listingFavoritesRv) {
            // Two columns, vertical scrolling, not reversed.
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            adapter = this@FavoritesFragment.adapter
        }
        products.clear()
        // The events outlive the view too: the last product of a former view is not handed again
        // to the new observer (it would be listed twice, or listed after its removal).
        favoritesViewModel.productEvents.value = DataEvent(DataEvent.Status.LOADING, null, null)
        val productsObserver = DataEventObserver(this, this, this, favoritesViewModel.productEvents)
        products.clear()
        // Called by the observer with the product carried by an event; it appends the product,
        // refreshes the whole adapter, then picks which of the two views is visible.
        productsObserver.valueHandler = { product ->
            with(binding) {
                products.add(product)
                adapter?.notifyDataSetChanged()
                if (products.size == DEFAULT_INDEX) {
                    emptyFavoritesRl.visibility = View.VISIBLE
                    listingFavoritesRv.visibility = View.GONE
                } else {
                    emptyFavoritesRl.visibility = View.GONE
                    listingFavoritesRv.visibility = View.VISIBLE
                }
            }
        }
        // With no stored favorites nothing is fetched, and the empty placeholder is shown at once.
        if (!viewModel.favorites.isNullOrEmpty()) {
            viewModel.favorites?.let { productIds ->
                fetchJob = favoritesViewModel.viewModelScope.launch {
                    // Ids are fetched one after another, because collect suspends until one
                    // product's flow completes before the next id starts; each id is cast to
                    // String, so a non-string entry throws ClassCastException inside the
                    // coroutine.
                    productIds.forEach {
                        favoritesViewModel.getProductUseCase.fetchProduct(it as String, favoritesViewModel.viewModelScope)
                            .collect { event -> favoritesViewModel.productEvents.value = event }
                    }
                }
            }
        } else {
            binding.emptyFavoritesRl.visibility = View.VISIBLE
            binding.listingFavoritesRv.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Cancelled so that a recreated view does not run a second loop next to this one, with
        // both posting into the same productEvents.
        fetchJob?.cancel()
        fetchJob = null
        super.onDestroyView()
    }

    override fun onProductView(productId: String, card: ProductCard) {
        // Not handled on the favorites screen
    }

    override fun onProductOpen(productId: String, card: ProductCard) {
        // Not handled on the favorites screen
    }

    /**
     * The details graph receives the id under the key productId, taken from card.id.
     */
    override fun onProductCompare(productId: String, card: ProductCard) {
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_favFragment_to_product_details_graph, Bundle().apply {
                putString("productId", card.id)
            }, null)
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
