package app.api;

import ru.torrodex.mobileapp.domain.models.catalog.AccessoriesCollection;
import ru.torrodex.mobileapp.domain.models.catalog.GiftCollection;
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection;
import ru.torrodex.mobileapp.domain.models.catalog.SimilarCollection;
import ru.torrodex.mobileapp.domain.models.catalog.YouMayLikeCollection;
import vb.i_2;
import zb.d_2;

/**
 * Popular, accessories and similar collections each need a productId. Gift and YouMayLike
 * collections take no input and are not tied to a product.
 */
public interface CollectionApi {
    /**
     * Get gift collection.
     */
    Object getGiftCollection(d_2<? super i_2<GiftCollection>> _completion);

    /**
     * Get popular collection.
     */
    Object getPopularCollection(String productId, d_2<? super i_2<PopularCollection>> _completion);

    /**
     * Get YouMayLike collection.
     */
    Object getYouMayLikeCollection(d_2<? super i_2<YouMayLikeCollection>> _completion);

    /**
     * Get accessories collection.
     */
    Object getAccessoriesCollection(String productId, d_2<? super i_2<AccessoriesCollection>> _completion);

    /**
     * Get similar products collection.
     */
    Object getSimilarCollection(String productId, d_2<? super i_2<SimilarCollection>> _completion);
}
