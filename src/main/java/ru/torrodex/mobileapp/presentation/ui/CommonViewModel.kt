/*
 * Holds state shared between screens: the mini cart, city lists, the current geolocation,
 * favorites and a card id, each published through LiveData. The backing MutableLiveData are
 * wrapped in lazy, but most are read during construction, so they exist from the start. On
 * creation it publishes the saved region at once if the user confirmed it, otherwise the region
 * found by IP, and then starts the card id step. Later calls load the cart, cities or search
 * results and save a chosen region through RegionStorage.
 */
package ru.torrodex.mobileapp.presentation.ui

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.geo.CityProvider
import app.geo.CitySearchSource
import app.geo.GeolocationLookup
import app.geo.GeolocationProvider
import app.observers.AddUserToFirestoreCallContinuation
import app.observers.FindCityContinuation
import app.observers.UserCardIdCoroutine
import app.observers.GetCitiesContinuation
import kotlinx.coroutines.launch
import tracing.toDataEvent
import region.RegionStorage
import reserves.CitiesSuggestionsUseCase
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.MiniCart
import ru.torrodex.mobileapp.domain.models.geo.City
import ru.torrodex.mobileapp.domain.models.geo.Geolocation
import cart.usecases.ItemDeleter
import cart.usecases.MiniCartFetcher
import cart.usecases.NameListLoader
import cart.usecases.PairCodeListLoader
import cart.usecases.PairNameListLoader
import app.user.remote.UserRemote

class CommonViewModel(
    val getMiniCartUseCase: MiniCartFetcher,
    val changeRegionReservesUseCase: CitiesSuggestionsUseCase,
    val getGeoByIpUseCase: GeolocationProvider,
    val getGeoByPostalCodeUseCase: GeolocationLookup,
    val getCitiesUseCase: CityProvider,
    val getCitiesSuggestionsUseCase: CitySearchSource,
    val addUserToFavoritesUseCase: ItemDeleter,
    val addFavoriteUseCase: PairNameListLoader,
    val removeFavoriteUseCase: PairCodeListLoader,
    val getFavoriteUseCase: NameListLoader,
    val getCurrentUserUseCase: UserRemote,
    val prefs: SharedPreferences,
) : ViewModel() {
    val miniCartSource: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    /**
     * Reading value here forces the lazy holder, so the exposed LiveData and the holder are one
     * object.
     */
    val miniCartLoading: LiveData<Boolean> = miniCartSource.value
    private val miniCartLiveDataSource: Lazy<MutableLiveData<DataEvent<MiniCart>>> =
        lazy { MutableLiveData<DataEvent<MiniCart>>() }
    val miniCartLiveData: LiveData<DataEvent<MiniCart>> = miniCartLiveDataSource.value
    private val citiesSource: Lazy<MutableLiveData<DataEvent<List<City>>>> =
        lazy { MutableLiveData<DataEvent<List<City>>>() }
    val citiesLiveData: MutableLiveData<DataEvent<List<City>>> = citiesSource.value
    private val geolocationSource: Lazy<MutableLiveData<DataEvent<Geolocation>>> =
        lazy { MutableLiveData<DataEvent<Geolocation>>() }
    /**
     * This getter goes through the lazy holder on each read; geolocationLiveData below is the same
     * object, typed as read-only.
     */
    val GeolocationLiveData: MutableLiveData<DataEvent<Geolocation>>
        get() = geolocationSource.value
    val geolocationLiveData: LiveData<DataEvent<Geolocation>> = GeolocationLiveData
    private val favoritesSource: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }
    val favoritesLiveData: MutableLiveData<Any> get() = favoritesSource.value
    var favorites: List<String>? = null

    init {
        // Creates the live data right away.
        favoritesSource.value
    }

    private val regionSource: Lazy<MutableLiveData<DataEvent<List<City>>>> =
        lazy { MutableLiveData<DataEvent<List<City>>>() }
    val regionLiveData: MutableLiveData<DataEvent<List<City>>> = regionSource.value
    /**
     * Set by loadCardId from the decaCardId preference when that preference is non-blank.
     */
    var cardId: String? = null
    var cityNames: List<String>? = null
    /**
     * Kotlin runs property initializers and init blocks in source order, so this block runs after
     * the geolocation holder above has been declared.
     */
    init {
        // A confirmed region is published without any lookup; otherwise each emission of the IP
        // lookup replaces the value in turn.
        if (RegionStorage.getRegion(prefs).isUserConfirmed) {
            val geolocation = RegionStorage.getRegion(prefs)
            GeolocationLiveData.value = DataEvent(DataEvent.Status.SUCCESS, geolocation, null)
        } else {
            viewModelScope.launch {
                getGeoByIpUseCase.loadGeolocation().collect { result ->
                    GeolocationLiveData.value = result
                }
            }
        }
        loadCardId()
    }

    fun loadCardId() {
        val cardIdPref = prefs.getString("decaCardId", null)
        if (cardIdPref == null || cardIdPref.isBlank()) {
            // The liveData builder runs its block only while it has an active observer; the empty
            // observeForever supplies one, so the block starts at once. A missing id or a blank
            // one such as "  " takes this branch.
            liveData<Unit> { UserCardIdCoroutine() }.observeForever { }
        } else {
            cardId = cardIdPref
            // cardId is assigned before this block is started, and the continuation receives this
            // view model.
            liveData { AddUserToFirestoreCallContinuation(this@CommonViewModel).invoke(this) }.observeForever { }
        }
    }

    fun getMiniCart() {
        viewModelScope.launch {
            // Each emission is converted with toDataEvent and set on the cart LiveData; collection
            // runs in viewModelScope and stops when the view model is cleared.
            getMiniCartUseCase.fetchMiniCart().collect { result ->
                miniCartLiveDataSource.value.value = result.toDataEvent()
            }
        }
    }

    // A screen reloading its data (the cart) has the shared mini cart reloaded with it.
    fun refresh() = getMiniCart()

    // The cart's "Обновить" action on a failed stock check.
    fun onButtonClick() = refresh()

    /**
     * Loads every city into citiesLiveData.
     */
    suspend fun getCitiesForLoading() = GetCitiesContinuation(this).invoke()

    /**
     * Cities matching the query go to regionLiveData.
     */
    suspend fun find(query: String) = FindCityContinuation(this, query).invoke()

    // No integrity service is there, so the verdict is always 'not verified'.
    fun verifyIntegrity(): Boolean = false

    fun saveGeolocation(geo: Geolocation, isUserConfirmed: Boolean) {
        RegionStorage.save(prefs, geo, isUserConfirmed)
        // Reads the region back from storage, so the published value is what RegionStorage now
        // holds rather than the passed object.
        val updated = RegionStorage.getRegion(prefs)
        GeolocationLiveData.value = DataEvent(DataEvent.Status.SUCCESS, updated, null)
    }
}
