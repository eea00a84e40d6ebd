/*
 * Holds the home screen's data sources and one state stream per section, and exposes both to the
 * code that loads and shows them. Each section stream is created while the view model is built and
 * lives as long as it does. A loader posts DataEvent values into a holder, and observers read that
 * same object through its LiveData-typed twin. No loading happens here; the sources and the shared
 * preferences are only passed through as public fields.
 */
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
 * Holds one LiveData per home screen section. Each is exposed read-only; the home loaders post to
 * its MutableLiveData holder.
 */
class HomeViewModel(
    val getBannersUseCase: BannerSource,
    val getSportsUseCase: SportSource,
    val getAgeGroupsUseCase: AgeGroupSource,
    val getPopularProductsUseCase: PopularItemsSource,
    val getGiftIdeasUseCase: GiftCollectionSource,
    val getHorizontalCardsUseCase: HorizontalCardSource,
    val getUtpsUseCase: UtpSource,
    val getYouMayLikeProductsUseCase: YouMayLikeSource,
    val getYellowNotificationUseCase: NotificationSource,
    val getCatalogModeFlagUseCase: BooleanResultSource,
    val getCatalogModeHomeUseCase: CatalogModeHomeSource,
    val getInformationPageUseCase: GetInformationPageUseCase,
    val prefs: SharedPreferences
) : ViewModel() {

    /**
     * A Lazy wrapper whose value is read on the next line, so the MutableLiveData is created
     * during construction; writers post through bannersHolder.value, and banners is that same
     * object typed read-only.
     */
    val bannersHolder = lazy { MutableLiveData<DataEvent<List<Banner>>>() }
    val banners: LiveData<DataEvent<List<Banner>>> = bannersHolder.value

    /**
     * Each pair down to utps follows the banners pattern: the holder's value and the read-only
     * property are one instance.
     */
    val ageGroupsHolder = lazy { MutableLiveData<DataEvent<List<AgeGroup>>>() }
    val ageGroups: LiveData<DataEvent<List<AgeGroup>>> = ageGroupsHolder.value

    val sportsHolder = lazy { MutableLiveData<DataEvent<List<Sport>>>() }
    val sports: LiveData<DataEvent<List<Sport>>> = sportsHolder.value

    /**
     * Collection sections carry a single object per event, while the other sections carry a list.
     */
    val popularHolder = lazy { MutableLiveData<DataEvent<PopularCollection>>() }
    val popularCollection: LiveData<DataEvent<PopularCollection>> = popularHolder.value

    val giftHolder = lazy { MutableLiveData<DataEvent<GiftCollection>>() }
    val giftCollection: LiveData<DataEvent<GiftCollection>> = giftHolder.value

    val horizontalHolder = lazy { MutableLiveData<DataEvent<List<HorizontalCard>>>() }
    val horizontalCards: LiveData<DataEvent<List<HorizontalCard>>> = horizontalHolder.value

    val youMayLikeHolder = lazy { MutableLiveData<DataEvent<YouMayLikeCollection>>() }
    val youMayLike: LiveData<DataEvent<YouMayLikeCollection>> = youMayLikeHolder.value

    val utpHolder = lazy { MutableLiveData<DataEvent<List<Utp>>>() }
    val utps: LiveData<DataEvent<List<Utp>>> = utpHolder.value

    /**
     * Here lazy is a property delegate, so catalogModeHolder is itself the MutableLiveData;
     * reading it in the next initializer creates it at construction, and writers post to it
     * directly rather than through .value.
     */
    val catalogModeHolder by lazy { MutableLiveData<DataEvent<CatalogModeHomeData>>() }
    val catalogModeHome: LiveData<DataEvent<CatalogModeHomeData>> = catalogModeHolder

    /**
     * Same delegate form as catalogModeHolder, so notification and notificationHolder are one
     * instance.
     */
    val notificationHolder by lazy { MutableLiveData<DataEvent<Notification>>() }
    val notification: LiveData<DataEvent<Notification>> = notificationHolder
}
