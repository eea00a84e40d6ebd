/*
 * Runs the search screen. As the user types, a pause of 400 ms after the last change asks the view
 * model for suggestions, and an observer shows them as categories followed by products in one
 * list. Short or cleared input shows the saved search history as chips instead. Submitting, by the
 * keyboard search action or the search button, either opens the single suggested product or opens
 * the product listing for the phrase and records it in the history kept in SharedPreferences. The
 * text watcher, the observer callbacks and the submit path share several fields, so the order in
 * which they are set matters.
 */
package ru.torrodex.mobileapp.presentation.ui.search

import adapters.CategoriesAdapter
import adapters.ProductsAdapter
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import ru.torrodex.mobileapp.databinding.FragmentSearchBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dataevent.DataEventContext as DataObserver
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.data.dto.categories.Category
import ru.torrodex.mobileapp.data.dto.products.ProductShortInfoWithPrice
import ru.torrodex.mobileapp.data.dto.products.suggestions.SearchSuggestionResultData
import app.fragments.BaseFragment
import app.di.FragmentInjector
import app.shop.api.ShopApi

/**
 * fragment for showing search screen
 */
class SearchFragment : BaseFragment(), CategoriesAdapter.OnCategoryClickListener,
	ProductsAdapter.OnProductClickListener {

	private val searchViewModel by viewModels<SearchViewModel>()
	lateinit var binding: FragmentSearchBinding
	/**
	 * Mutable copy of the stored history, loaded in onViewCreated; updateHistory turns each entry
	 * into a chip and search adds to it.
	 */
	private var searchHistory: MutableSet<String>? = mutableSetOf()
	private val categoriesAdapter by lazy { CategoriesAdapter(this).apply { setHasStableIds(true) } }
	private val productsAdapter by lazy { ProductsAdapter(this).apply { setHasStableIds(true) } }
	/**
	 * Last phrase of three or more characters that triggered a suggestion load; submitting and
	 * saving history use it rather than the field's current text.
	 */
	private var currentPhrase = ""
	/**
	 * True when the latest suggestions held no categories and exactly one product; submitting then
	 * opens that product instead of the listing.
	 */
	private var hasSingleProduct = false
	private var searchJob: Job? = null
	private var lastSuggestions: SearchSuggestionResultData? = null
	/**
	 * Set by the observer's loading callback and cleared by every result, empty or error callback;
	 * while true, submitting does nothing.
	 */
	private var suggestionsLoading = false

	@Inject
	lateinit var sharedPrefs: SharedPreferences

	@Inject
	lateinit var analytics: ShopApi

	/**
	 * The screen's fields come from the fragment component's own injector for this screen.
	 */
	override fun inject() {
		// The flag keeps repeated calls from injecting twice.
		if (!injected) {
			injected = true
			(generatedComponent() as FragmentInjector).injectSearchFragment(this)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val v = inflater.inflate(R.layout.fragment_search, container, false)
		// every child view is required, a missing one fails with its resource name
		fun <T : View> findRequired(id: Int): T = v.findViewById<T>(id)
			?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(id)))
		// All views are looked up on the inflated root, which must be a RelativeLayout or the cast
		// fails.
		binding = FragmentSearchBinding(
			v as RelativeLayout,
			findRequired(R.id.backIb),
			findRequired(R.id.deleteTextIb),
			findRequired(R.id.historyCg),
			findRequired(R.id.historyLyt),
			findRequired(R.id.searchEt),
			findRequired(R.id.searchFieldLyt),
			findRequired(R.id.searchIb),
			findRequired(R.id.suggestionsRv)
		)
		return v
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// the set returned by SharedPreferences must not be modified, so a copy is kept
		searchHistory = sharedPrefs.getStringSet(SEARCH_HISTORY, mutableSetOf())?.toMutableSet()
		updateHistory()
		binding.searchEt.requestFocus()
		val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
		imm?.showSoftInput(
			binding.searchEt,
			InputMethodManager.SHOW_IMPLICIT
		)
		binding.searchEt.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// Each change cancels the pending job, so only the last edit followed by a 400 ms
				// pause goes through; typing "abc" quickly starts one load, for "abc".
				searchJob?.cancel()
				searchJob = launch {
					delay(400)
					val phrase = s.toString()
					// Phrases under three characters, such as "ab", load nothing and show the
					// history again instead.
					if (phrase.isNotEmpty() && phrase.length >= 3) {
						currentPhrase = phrase
						// This runs in the view model's scope, not as a child of searchJob, so
						// cancelling searchJob does not stop a load that has already started.
						searchViewModel.viewModelScope.launch {
							searchViewModel.loadSuggestions(phrase)
						}
					} else updateHistory()
				}
			}
			override fun afterTextChanged(s: Editable?) {}
		})
		val suggestionsObserver = DataObserver(this, this, this, searchViewModel.suggestions)
		suggestionsObserver.onInitial = null
		// Each result replaces both adapters' data and installs a new layout manager and
		// ConcatAdapter with categories first. The shared stable id mode requires both adapters to
		// have stable ids, which are set when they are created. Because view types are not
		// isolated, the two adapters' view type values share one space.
		suggestionsObserver.valueHandler = { data ->
			binding.historyLyt.visibility = View.GONE
			binding.suggestionsRv.visibility = View.VISIBLE
			hasSingleProduct = data.categories.isEmpty() && data.products.size == 1
			productsAdapter.products = data.products
			productsAdapter.notifyDataSetChanged()
			categoriesAdapter.categories = data.categories
			categoriesAdapter.notifyDataSetChanged()
			binding.suggestionsRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
			val config = ConcatAdapter.Config.Builder()
				.setIsolateViewTypes(false)
				.setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
				.build()
			binding.suggestionsRv.adapter = ConcatAdapter(config, categoriesAdapter, productsAdapter)
			lastSuggestions = data
			suggestionsLoading = false
		}
		suggestionsObserver.loadingAction = {
			suggestionsLoading = true
		}
		// On error the list is hidden and the message, or "Error" when there is none, is shown as
		// a toast; the history view is left as it is.
		suggestionsObserver.errorHandler = { t ->
			suggestionsLoading = false
			binding.suggestionsRv.visibility = View.GONE
			Log.e("SEARCH", "Suggestions error", t)
			Toast.makeText(requireContext(), t?.message ?: "Error", Toast.LENGTH_SHORT).show()
		}
		// An empty result falls back to the history view.
		suggestionsObserver.emptyAction = {
			suggestionsLoading = false
			hideSuggestions()
			updateHistory()
		}
		binding.backIb.setOnClickListener { requireActivity().onBackPressed() }
		// Clearing the text also fires the watcher, whose delayed job shows the history again as
		// well as the direct call here.
		binding.deleteTextIb.setOnClickListener {
			binding.searchEt.setText("")
			updateHistory()
		}
		// The listener always returns true, so every editor action is consumed; only the search
		// action submits.
		binding.searchEt.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_SEARCH)
				onSearchSubmitted()
			true
		}
		binding.searchIb.setOnClickListener { onSearchSubmitted() }
	}

	private fun onSearchSubmitted() {
		// Submitting is ignored while suggestions load, so hasSingleProduct and lastSuggestions
		// come from a finished load.
		if (!suggestionsLoading)
			if (hasSingleProduct)
				// The first product's id opens its details; a null id does nothing.
				lastSuggestions?.products?.get(0)?.id?.let { navigateToProduct(it) }
			else
				search(currentPhrase, true)
	}

	/**
	 * open product listing for the search phrase
	 * @param phrase text user entered in search field
	 * @param addToHistory add current phrase to history
	 */
	fun search(phrase: String, addToHistory: Boolean) {
		if (addToHistory) {
			// The history gets currentPhrase, not the phrase argument. Because it is a set, a
			// repeated phrase is stored once.
			searchHistory?.add(currentPhrase)
			// commit writes synchronously and returns false if the write fails, which shows the
			// toast.
			if (!sharedPrefs.edit().putStringSet("searchHistory", searchHistory).commit())
				Toast.makeText(requireContext(), getString(R.string.error_cannot_save_search_history), Toast.LENGTH_SHORT).show()
		}
		// Started in its own coroutine, so the navigation below does not wait for it.
		launch { analytics.applyPromoCode(phrase) }
		// The listing gets an empty category id and the phrase as its query.
		findNavController().navigate(R.id.action_searchFragment_to_productListingGraph, bundleOf("categoryId" to "", "searchQuery" to phrase))
	}

	/**
	 * show search history if it is not empty, hide it otherwise
	 */
	private fun updateHistory() {
		// Showing the history hides the suggestions, and the chip group is rebuilt from scratch on
		// each call so chips are not duplicated.
		if (!searchHistory.isNullOrEmpty()) {
			binding.historyLyt.visibility = View.VISIBLE
			hideSuggestions()
			binding.historyCg.removeAllViews()
			searchHistory!!.forEachIndexed { index, s ->
				val v = Chip(requireContext())
				// Ids count up from 1_000_000 by position, so the third chip gets 1_000_002 and no
				// two chips in the group share an id.
				v.id = 1_000_000 + index
				v.text = s
				// A chip fills the field and opens the listing for its text without adding it to
				// the history again; setText also fires the watcher's delayed suggestion load.
				v.setOnClickListener {
					binding.searchEt.setText(s)
					search(s, false)
				}
				binding.historyCg.addView(v)
			}
		} else binding.historyLyt.visibility = View.GONE
	}

	/**
	 * hide search suggestions
	 */
	private fun hideSuggestions() {
		binding.suggestionsRv.visibility = View.GONE
	}

	/**
	 * A null product id ignores the tap; otherwise the ShopApi call runs in its own coroutine and
	 * the product screen opens at once.
	 */
	override fun onSuggestedProductSelected(v: View, product: ProductShortInfoWithPrice) {
		product.id?.let {
			launch {
				analytics.addProductToCart(product)
			}
			navigateToProduct(it)
		}
	}

	fun navigateToProduct(productId: String) {
		findNavController().navigate(R.id.action_searchFragment_to_productDetailGraph, bundleOf("productId" to productId))
	}

	override fun onSuggestedCategorySelected(v: View, category: Category) {
		// The category id goes through toLong and back to a string for the listing, which gets no
		// search query; a null id ignores the tap.
		category.id?.toLong()?.let { categoryId ->
			launch {
				analytics.saveCategory(category)
			}
			findNavController().navigate(R.id.action_searchFragment_to_productListingGraph, bundleOf("categoryId" to categoryId.toString(), "searchQuery" to null))
		}
	}

	/**
	 * Key under which the history set is read from SharedPreferences.
	 */
	companion object {
		private const val SEARCH_HISTORY = "searchHistory"
	}
}
