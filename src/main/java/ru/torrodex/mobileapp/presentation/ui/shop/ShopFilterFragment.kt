/*
 * Builds a shop filter screen from store metadata passed through navigation. It shows the chosen
 * city and a list of service categories, and it waits for a city result returned through the
 * navigation back stack. The city comes from saved preferences or from the stored region's postal
 * code. The category list comes from a JSON filter saved in preferences when one exists, and
 * otherwise from the arguments. Category choices reported by the adapter land in services, while
 * clicks on the city row, reset, apply and toolbar go to shared listener classes holding this
 * fragment.
 */
package ru.torrodex.mobileapp.presentation.ui.shop

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.UiEventObserver
import checkout.prefs.RecipientPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.fragments.FragmentClickListener
import app.geo.ui.HiltShopFilterFragment
import app.geo.ui.ServiceCategoryAdapter
import app.geo.ui.ShopFilterFragmentArgs
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.listeners.ClickActionHandler
import app.observers.ClickDispatcher
import app.observers.ClickDispatcher2
import region.RegionStorage
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.databinding.FragmentFilterShopBinding
import ru.torrodex.mobileapp.domain.models.geo.City
import ru.torrodex.mobileapp.domain.models.stores.StoreServiceCategory

class ShopFilterFragment : HiltShopFilterFragment(),
    ServiceCategoryAdapter.CategorySelectionListener {

    lateinit var binding: FragmentFilterShopBinding
    private val filterArgs by navArgs<ShopFilterFragmentArgs>()
    var selectedCity: City? = null
    @JvmField
    var services: List<StoreServiceCategory>? = null
    @JvmField
    var cities: List<City>? = null

    private val shopViewModel by viewModels<ShopViewModel>()

    /** The same view model for the Java dispatchers (UiEventObserver), which read it as a Lazy. */
    val shopViewModelLazy = viewModels<ShopViewModel>()

    @Inject
    lateinit var prefsHelper: RecipientPreferences

    @Inject
    lateinit var prefs: SharedPreferences


    /**
     * Called by ServiceCategoryAdapter; it replaces the services list taken from the navigation
     * arguments with the list the adapter last reported.
     */
    override fun onCategoriesSelected(services: List<StoreServiceCategory>) {
        this.services = services
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_filter_shop, container, false,
        ).apply {
            binding = FragmentFilterShopBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the CITY_RESULT value handed back to the current back stack entry
        val navController = findNavController()
        // The observer is tied to the back stack entry's lifecycle rather than the view's, and it
        // receives that entry's savedStateHandle along with this fragment; nothing is observed
        // when there is no current entry.
        navController.currentBackStackEntry?.let { dialogEntry ->
            dialogEntry.savedStateHandle.getLiveData<City>("CITY_RESULT").observe(
                dialogEntry,
                UiEventObserver(dialogEntry.savedStateHandle, this, 4)
            )
        }
        services = filterArgs.storeMeta.services
        cities = filterArgs.storeMeta.cities

        // Filled only when no city is set yet. A saved city wins; otherwise the first argument
        // city whose postal code equals the stored region's is used. If none matches, the city is
        // null and cityName shows empty text.
        if (selectedCity == null) {
            selectedCity = if (prefsHelper.loadCity() != null) prefsHelper.loadCity() else cities?.firstOrNull {
                it.postalCode == RegionStorage.getRegion(prefs).postalCode
            }
        }

        binding.cityName.text = selectedCity?.name

        binding.citySelectedLl.setOnClickListener(FragmentClickListener(this, 24))

        binding.dropFilters.setOnClickListener(ClickDispatcher(this, 24))

        val selectedCategories = mutableSetOf<StoreServiceCategory>()

        with(binding.servicesList) {
            layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.VERTICAL, false
            )

            val storedServiceString = prefsHelper.sharedPreferences.getString(
                prefsHelper.shopServicesFiltersKey,
                ""
            )

            // Gson needs the TypeToken to keep the List element type at runtime; a null or empty
            // stored string means no filter was saved.
            val categories = if (storedServiceString.isNullOrEmpty()) null else
                Gson().fromJson<List<StoreServiceCategory>>(
                    storedServiceString,
                    object : TypeToken<List<StoreServiceCategory>>() {}.type
                )

            // Without a saved filter the adapter uses the argument services, and if those are null
            // no adapter is set at all.
            if (categories == null) {
                services?.let {
                    adapter = ServiceCategoryAdapter(
                        it, this@ShopFilterFragment
                    )
                }
            } else {
                adapter = ServiceCategoryAdapter(
                    categories, this@ShopFilterFragment
                )
            }
        }

        // The set starts empty and is handed over inside a Ref.ObjectRef holder.
        binding.applyShopFiltersBtn.setOnClickListener(ClickActionHandler(Ref.ObjectRef<Any>().also { it.element = selectedCategories }, this, 17))

        binding.toolbar.setNavigationOnClickListener(ClickDispatcher2(this, 28))

    }

    companion object {
        const val defaultLimit = 0
    }
}
