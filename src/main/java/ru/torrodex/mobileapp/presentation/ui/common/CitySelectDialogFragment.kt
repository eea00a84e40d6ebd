/*
 * Shows a searchable list of city names inside the activity-scoped CommonViewModel's data flow.
 * Once the view exists it launches a city load, and the citiesLiveData observer stores the result
 * as the full list and displays it. The regionLiveData observer displays search results without
 * replacing that full list. Typing launches viewModel.find once the field has enough text to
 * filter; shorter text restores the full list. The rows come from cityNames, which the adapter
 * reads directly, so every update clears and refills it and then calls notifyDataSetChanged.
 */
package ru.torrodex.mobileapp.presentation.ui.common

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.catalog.CitySelectItemClickListener
import app.catalog.HiltFragmentBase
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import ru.torrodex.mobileapp.databinding.DialogCitySelectBinding
import app.dataevent.DataEventContext
import app.dataevent.FragmentErrorHandler
import app.fragments.FragmentClickListener
import kotlinx.coroutines.launch
import app.observers.ClickDispatcher2
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.geo.City
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel
import watchers.SimpleTextWatcher

class CitySelectDialogFragment : HiltFragmentBase() {

    val viewModel: CommonViewModel by activityViewModels()

    private lateinit var binding: DialogCitySelectBinding

    /**
     * Holds the last loaded list. Search results never overwrite it, so it is what a cleared or
     * short query restores.
     */
    private var allCities: List<City> = listOf()
    /**
     * Holds the list currently displayed, always in the same order as cityNames.
     */
    @JvmField
    var cities: List<City> = allCities
    private val cityNames = ArrayList<String>()
    /**
     * The adapter wraps cityNames itself rather than a copy, so changing that list and notifying
     * is how the view refreshes. It is lazy because requireContext only works once the fragment is
     * attached.
     */
    private val listAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, cityNames)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DktTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and id is updated before each lookup. If a
        // lookup fails, the exception below names the first missing view.
        val view = inflater.inflate(R.layout.dialog_city_select, container, false)
        var id = R.id.citiesLv
        val citiesLv = ViewBindings.findChildViewById<ListView>(view, R.id.citiesLv)
        if (citiesLv != null) {
            id = R.id.dialogTb
            val dialogTb = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.dialogTb)
            if (dialogTb != null) {
                id = R.id.searchEt
                val searchEt = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.searchEt)
                if (searchEt != null) {
                    id = R.id.searchLyt
                    val searchLyt = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.searchLyt)
                    if (searchLyt != null) {
                        // This is the only assignment of binding, and onViewCreated reads it
                        // without a check.
                        binding = DialogCitySelectBinding(view as RelativeLayout, citiesLv, dialogTb, searchEt, searchLyt)
                        return view
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.citiesLv.adapter = listAdapter
        binding.citiesLv.choiceMode = ListView.CHOICE_MODE_SINGLE
        binding.citiesLv.onItemClickListener = CitySelectItemClickListener(this, 0)

        // The load runs in the view model's scope, so it is not tied to this fragment's view
        // lifecycle.
        viewModel.viewModelScope.launch { viewModel.getCitiesForLoading() }

        val citiesEvent = DataEventContext(this, null, this as? FragmentErrorHandler, viewModel.citiesLiveData)
        // A city with a null name becomes an empty row, so that row positions still line up with
        // cities.
        citiesEvent.valueHandler = {
            allCities = it
            cities = allCities
            cityNames.clear()
            cityNames.addAll(cities.map { city -> city.name ?: "" })
            listAdapter.notifyDataSetChanged()
        }
        // Logs the failure and shows a long Snackbar with the error's message, or a fixed fallback
        // text when there is none, plus a retry action.
        citiesEvent.errorHandler = {
            Log.e(TAG, it?.message, it)
            Snackbar.make(
                requireContext(),
                requireView(),
                it?.message ?: "Не удалось получить список городов",
                Snackbar.LENGTH_LONG
            )
                .setAction("Повторить?", FragmentClickListener(this, 11))
                .show()
        }

        // Search results replace the shown list without touching the full one
        DataEventContext(this, null, null, viewModel.regionLiveData).valueHandler = {
            cities = it
            cityNames.clear()
            cityNames.addAll(cities.map { city -> city.name ?: "" })
            listAdapter.notifyDataSetChanged()
        }

        binding.searchEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // enoughToFilter compares the text length with the field's threshold. For example,
                // with a threshold of 2, "M" restores the full list and "Mo" starts a search.
                if (binding.searchEt.enoughToFilter()) {
                    val query = s.toString()
                    // The text is copied to a String first because the Editable can keep changing
                    // while the coroutine runs.
                    viewModel.viewModelScope.launch { viewModel.find(query) }
                } else {
                    // Query too short to filter: show every city again
                    cities = allCities
                    cityNames.clear()
                    cityNames.addAll(cities.map { city -> city.name ?: "" })
                    listAdapter.notifyDataSetChanged()
                }
            }
        })

        binding.dialogTb.setNavigationOnClickListener(ClickDispatcher2(this, 8))
    }

    companion object {
        const val TAG = "CitySelectDialog"

        const val DEFAULT_STYLE = 0
    }
}
