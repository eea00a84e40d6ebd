package loyalty;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty;

public interface UserLoyaltyFetcher {
    /**
     * Returns the loyalty flow, or the coroutine suspension marker when suspended.
     */
    Object fetchUserLoyalty(Continuation<? super Flow<DataEvent<UserLoyalty>>> continuation);
}
