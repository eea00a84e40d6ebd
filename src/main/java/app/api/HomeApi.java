package app.api;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup;
import ru.torrodex.mobileapp.domain.models.catalog.Banner;
import ru.torrodex.mobileapp.domain.models.catalog.CatalogModeHomeData;
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard;
import ru.torrodex.mobileapp.domain.models.catalog.Notification;
import ru.torrodex.mobileapp.domain.models.catalog.Sport;
import ru.torrodex.mobileapp.domain.models.catalog.Utp;
import ru.torrodex.mobileapp.domain.models.content.HelpRegion;
import ru.torrodex.mobileapp.domain.models.content.HelpSectionPage;
import vb.i_2;
import zb.d_2;

/**
 * Each home section is a separate call with no arguments, except getHelpSectionPage, which needs a
 * page id. List results are declared as subtypes of List.
 */
public interface HomeApi {
    /**
     * Get home data
     */
    Object getHomeData(d_2<? super i_2<CatalogModeHomeData>> _completion);

    /**
     * Get help section page
     */
    Object getHelpSectionPage(String id, d_2<? super i_2<HelpSectionPage>> _completion);

    /**
     * Get utps
     */
    Object getUtps(d_2<? super i_2<? extends List<Utp>>> _completion);

    /**
     * Get sports
     */
    Object getSports(d_2<? super i_2<? extends List<Sport>>> _completion);

    /**
     * Get horizontal cards
     */
    Object getHorizontalCards(d_2<? super i_2<? extends List<HorizontalCard>>> _completion);

    /**
     * Get home flag
     */
    Object getHomeFlag(d_2<? super i_2<Boolean>> _completion);

    /**
     * Get notification
     */
    Object getNotification(d_2<? super i_2<Notification>> _completion);

    /**
     * Get banners
     */
    Object getBanners(d_2<? super i_2<? extends List<Banner>>> _completion);

    /**
     * Get help regions
     */
    Object getHelpRegions(d_2<? super i_2<? extends List<HelpRegion>>> _completion);

    /**
     * Age groups come back as a list and, like the other home lists, take no input.
     */
    Object getAgeGroups(d_2<? super i_2<? extends List<AgeGroup>>> _completion);
}
