package app.reviews;

import java.util.List;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.reviews.Review;

import flow.DataFlow;
import kotlin.coroutines.Continuation;

public interface ReviewsSource {
    /**
     * Suspending lookup that yields a flow of data events carrying review lists for str.
     */
    Object getReviews(String str, Continuation<? super DataFlow<? extends DataEvent<? extends List<Review>>>> continuation);
}
