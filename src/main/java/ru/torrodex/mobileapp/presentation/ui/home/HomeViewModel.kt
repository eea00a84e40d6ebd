package ru.torrodex.mobileapp.presentation.ui.home

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pages.GetInformationPageUseCase
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup
import ru.torrodex.mobileapp.domain.models.catalog.Banner
import ru.torrodex.mobileapp.domain.models.catalog.CatalogModeHomeData
import ru.torrodex.mobileapp.domain.models.catalog.GiftCollection
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard
import ru.torrodex.mobileapp.domain.models.catalog.Notification
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection
import ru.torrodex.mobileapp.domain.models.catalog.Sport
import ru.torrodex.mobileapp.domain.models.catalog.Utp
import ru.torrodex.mobileapp.domain.models.catalog.YouMayLikeCollection
import app.catalog.usecase.AgeGroupSource
import app.catalog.usecase.BannerSource
import app.catalog.usecase.BooleanResultSource
import app.catalog.usecase.CatalogModeHomeSource
import app.catalog.usecase.GiftCollectionSource
import app.catalog.usecase.HorizontalCardSource
import app.catalog.usecase.NotificationSource
import app.catalog.usecase.PopularItemsSource
import app.catalog.usecase.SportSource
import app.catalog.usecase.UtpSource
import app.catalog.usecase.YouMayLikeSource

/**
 * Holds one LiveData per home screen section. Each is exposed read-only while its MutableLiveData
 * holder stays private, except for catalog mode and notification.
 */
class HomeViewModel(
    private val getBannersUseCase: BannerSource,
    private val getSportsUseCase: SportSource,
    private val getAgeGroupsUseCase: AgeGroupSource,
    private val getPopularProductsUseCase: PopularItemsSource,
    private val getGiftIdeasUseCase: GiftCollectionSource,
    private val getHorizontalCardsUseCase: HorizontalCardSource,
    private val getUtpsUseCase: UtpSource,
    private val getYouMayLikeProductsUseCase: YouMayLikeSource,
    private val getYellowNotificationUseCase: NotificationSource,
    private val getCatalogModeFlagUseCase: BooleanResultSource,
    private val getCatalogModeHomeUseCase: CatalogModeHomeSource,
    private val getInformationPageUseCase: GetInformationPageUseCase,
    private val prefs: SharedPreferences
) : ViewModel() {

    /**
     * The next initializer reads the lazy value, so every holder is created during construction
     * and the lazy wrapper defers nothing. Both properties refer to the same object.
     */
    private val bannersHolder = lazy { MutableLiveData<DataEvent<List<Banner>>>() }
    val banners: LiveData<DataEvent<List<Banner>>> = bannersHolder.value

    private val ageGroupsHolder = lazy { MutableLiveData<DataEvent<List<AgeGroup>>>() }
    val ageGroups: LiveData<DataEvent<List<AgeGroup>>> = ageGroupsHolder.value

    private val sportsHolder = lazy { MutableLiveData<DataEvent<List<Sport>>>() }
    val sports: LiveData<DataEvent<List<Sport>>> = sportsHolder.value

    private val popularHolder = lazy { MutableLiveData<DataEvent<PopularCollection>>() }
    val popularCollection: LiveData<DataEvent<PopularCollection>> = popularHolder.value

    private val giftHolder = lazy { MutableLiveData<DataEvent<GiftCollection>>() }
    val giftCollection: LiveData<DataEvent<GiftCollection>> = giftHolder.value

    private val horizontalHolder = lazy { MutableLiveData<DataEvent<List<HorizontalCard>>>() }
    val horizontalCards: LiveData<DataEvent<List<HorizontalCard>>> = horizontalHolder.value

    private val youMayLikeHolder = lazy { MutableLiveData<DataEvent<YouMayLikeCollection>>() }
    val youMayLike: LiveData<DataEvent<YouMayLikeCollection>> = youMayLikeHolder.value

    private val utpHolder = lazy { MutableLiveData<DataEvent<List<Utp>>>() }
    val utps: LiveData<DataEvent<List<Utp>>> = utpHolder.value

    /**
     * This holder is a public by lazy delegate, but catalogModeHome reads it at construction, so
     * it is created eagerly too. Outside code can post to it directly.
     */
    val catalogModeHolder by lazy { MutableLiveData<DataEvent<CatalogModeHomeData>>() }
    val catalogModeHome: LiveData<DataEvent<CatalogModeHomeData>> = catalogModeHolder

    /**
     * Same as catalogModeHolder: it is created when notification is initialized and is open to
     * posting from outside.
     */
    val notificationHolder by lazy { MutableLiveData<DataEvent<Notification>>() }
    val notification: LiveData<DataEvent<Notification>> = notificationHolder
}
