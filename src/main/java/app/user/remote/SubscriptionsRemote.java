package app.user.remote;

import java.util.List;

import kotlin.coroutines.Continuation;
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.profile.UserSubscription;
import ye.d_2;

public interface SubscriptionsRemote {
    /**
     * Suspending call: the subscription list comes back through the continuation, not directly.
     */
    Object fetchSubscriptions(Continuation<? super d_2<? extends DataEvent<? extends List<UserSubscription>>>> continuation);
}
