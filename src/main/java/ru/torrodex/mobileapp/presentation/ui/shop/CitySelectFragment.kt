/*
 * Lets the user pick a city from the list passed in through navigation arguments and narrows that
 * list as they type into a search field. allCities keeps the full list, cityNames backs the
 * ArrayAdapter shown in the ListView, and filteredCities tracks which cities the visible rows come
 * from. The text watcher rewrites cityNames and filteredCities together on each edit. Row clicks
 * and toolbar navigation are handed to shared listener classes that receive this fragment.
 */
package ru.torrodex.mobileapp.presentation.ui.shop

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import androidx.navigation.fragment.navArgs
import app.catalog.CitySelectItemClickListener
import app.geo.ui.CitySelectFragmentArgs
import app.geo.ui.HiltCitySelectFragment
import app.observers.ClickDispatcher2
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.databinding.FragmentCitySelectShopsBinding
import ru.torrodex.mobileapp.domain.models.geo.City

class CitySelectFragment : HiltCitySelectFragment() {

    private lateinit var binding: FragmentCitySelectShopsBinding
    private val cityArgs by navArgs<CitySelectFragmentArgs>()
    /**
     * Created lazily with cityNames as its backing list, so clear and addAll on the adapter change
     * cityNames itself; onViewCreated fills cityNames before the first access, so the list starts
     * complete.
     */
    private val cityAdapter by lazy {
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            cityNames
        )
    }


    /**
     * @param cityNames Cities list shown in the view
     * @param allCities Complete list of cities parceled from CitySelectFragmentArgs
     * @param filteredCities List filtered for the user entered search string in the EditText,
     * by default it's the entire cities list
     */
    private var allCities: MutableList<City> = mutableListOf()
    @JvmField
    var filteredCities = emptyList<City>()
    private val cityNames = mutableListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_city_select_shops, container, false
        ).apply {
            binding = FragmentCitySelectShopsBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        allCities.addAll(cityArgs.cities)
        // This is the same list object as allCities, not a copy.
        filteredCities = allCities
        cityNames.addAll(cityArgs.cities.map { it.name })

        binding.citiesLv.apply {
            adapter = cityAdapter
            choiceMode = AbsListView.CHOICE_MODE_SINGLE
            onItemClickListener = CitySelectItemClickListener(this@CitySelectFragment, 1)
        }
        binding.dialogTb.setNavigationOnClickListener(ClickDispatcher2(this@CitySelectFragment, 27))

        binding.searchEt.apply {
            addTextChangedListener(object : TextWatcher {
                // Rebuilds the rows after every edit by a case-insensitive substring match on the
                // city name; for example, typing "ka" keeps both "Kazan" and "Makhachkala",
                // whatever their case.
                override fun afterTextChanged(editable: Editable?) {
                    cityAdapter.clear()
                    if (editable.toString().isNotEmpty()) {
                        val filtered =
                            allCities.filter { it.name.contains(editable.toString(), true) }
                        val names = filtered.map { it.name }
                        if (names.isNotEmpty()) {
                            cityAdapter.addAll(names)
                            filteredCities = filtered
                        } else {
                            filteredCities = allCities
                        }
                    } else {
                        // Empty text puts every name back and points filteredCities at the full
                        // list again.
                        cityAdapter.addAll(allCities.map { it.name })
                        filteredCities = allCities
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }

    }

    companion object {
        const val defaultFlag = 0

    }
}
