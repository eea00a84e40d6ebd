package app.catalog.usecase;

import java.util.List;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.Banner;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events holding the list of banners.
 */
public interface BannerSource {
    Object fetchBanners(Continuation<? super DataFlow<? extends DataEvent<? extends List<Banner>>>> continuation);
}
