package app.api;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.reviews.Review;
import ru.torrodex.mobileapp.domain.models.reviews.ReviewListingRequest;
import vb.i_2;
import zb.d_2;

/**
 * Reviews are fetched per product id, with further options carried by the ReviewListingRequest.
 */
public interface ReviewApi {
    /**
     * Retrieve a list of reviews for the product
     */
    Object getReviews(String id, ReviewListingRequest request, d_2<? super i_2<? extends List<Review>>> _completion);
}
