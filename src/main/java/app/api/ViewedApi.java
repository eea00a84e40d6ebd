package app.api;

import ru.torrodex.mobileapp.domain.models.catalog.ViewedCollection;
import vb.i_2;
import zb.d_2;

public interface ViewedApi {
    Object getViewedCollection(d_2<? super i_2<ViewedCollection>> _completion);

    /**
     * Removal is by id and completes with a Boolean.
     */
    Object removeViewedItem(String id, d_2<? super i_2<Boolean>> _completion);
}
