package ru.torrodex.mobileapp.presentation.ui.plp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.torrodex.mobileapp.databinding.DialogProductListingSearchListBinding
import app.dataevent.DataEventContext
import app.dataevent.EmptyStateView
import app.dataevent.FragmentErrorHandler
import app.dataevent.StateViews
import app.catalog.filter.FilterValueAdapter
import ru.torrodex.mobileapp.R
import app.filter.listener.FilterListener
import app.filter.listener.ProductListingSubfiltersDialogFragmentArgs

@AndroidEntryPoint
class ProductListingSubfiltersDialogFragment: DialogFragment(), FilterListener
{
    // Scoped to product_listing_graph, so this dialog shares the ViewModel, and its selected
    // filter values, with the other destinations of that graph.
    private val viewModel: ProductListingViewModel by hiltNavGraphViewModels(R.id.product_listing_graph)

    private val navArgs: ProductListingSubfiltersDialogFragmentArgs by navArgs()

    private lateinit var binding: DialogProductListingSearchListBinding

    // Stable ids are set here, before the adapter is attached to filtersRv; RecyclerView does not
    // allow changing this while the adapter has observers.
    private val filtersAdapter =
        FilterValueAdapter(this).apply {
            setHasStableIds(true)
        }

    override fun onFilterSelected(view: View?, filterCode: String, filterValue: String) {
        Log.d("Filters", "Filter selected - filterCode: $filterCode - filterValue: $filterValue")
        // Each tap updates the shared ViewModel at once, so closing the dialog needs no separate
        // apply step.
        viewModel.addFilterValue(filterCode, filterValue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DktTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_product_listing_search_list, container, false)
        // Every child view is required; the first missing one is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val buttonLyt = ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttonLyt)
            ?: throw missingView(R.id.buttonLyt)
        val dialogTb = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.dialogTb)
            ?: throw missingView(R.id.dialogTb)
        val filtersRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.filtersRv)
            ?: throw missingView(R.id.filtersRv)
        val progress = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress)
            ?: throw missingView(R.id.progress)
        val readyBtn = ViewBindings.findChildViewById<Button>(view, R.id.readyBtn)
            ?: throw missingView(R.id.readyBtn)
        val searchEt = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.searchEt)
            ?: throw missingView(R.id.searchEt)
        val searchLyt = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.searchLyt)
            ?: throw missingView(R.id.searchLyt)
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        binding = DialogProductListingSearchListBinding(
            view as RelativeLayout,
            buttonLyt,
            dialogTb,
            filtersRv,
            progress,
            readyBtn,
            searchEt,
            searchLyt
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.dialogTb.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.filtersRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.filtersRv.adapter = filtersAdapter
        // Drives the progress indicator and the adapter from the state of the filters data
        DataEventContext(this, this as? StateViews, this as? FragmentErrorHandler, viewModel.filters).apply {
            stateViews = EmptyStateView()
            fragmentListener = null
            valueHandler = { filters ->
                Log.d("Filters", "Filters successfully received on subfilters screen")
                binding.progress.isGone = true
                if (!filters.isNullOrEmpty()) {
                    // Clearing the search text fires the text watcher with an empty query, so a
                    // query typed for the previous data does not stay applied to the values set
                    // below.
                    binding.searchEt.text?.clear()
                    Log.d("Filters", "Only filter with code ${navArgs.code} will be shown on subfilters screen")
                    // first throws NoSuchElementException when no filter has navArgs.code, so a
                    // non-empty list must contain the code this screen was opened with.
                    val filter = filters.first { it.code == navArgs.code }
                    filtersAdapter.applyFilter(filter)
                }
            }
            loadingAction = { binding.progress.isVisible = true }
            emptyAction = { binding.progress.isGone = true }
            errorAction = { error ->
                Log.e("Filters", "Error when receiving filters on subfilters screen", error)
                binding.progress.isGone = true
            }
        }
        // Closing by this button or by the toolbar's navigation icon keeps the same selections,
        // since every change has already reached the ViewModel.
        binding.readyBtn.setOnClickListener { findNavController().navigateUp() }
        binding.searchEt.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change filters the adapter's values by the full current query.
                val filter = FilterValueAdapter.ValueFilter(filtersAdapter)
                filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) { }
        })
    }

    override fun onFilterDeselected(view: View?, filterCode: String, filterValue: String) {
        Log.d("Filters", "Filter removed - filterCode: $filterCode - filterValue: $filterValue")
        viewModel.removeFilterValue(filterCode, filterValue)
    }
}
