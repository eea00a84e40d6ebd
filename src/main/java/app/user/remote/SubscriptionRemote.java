package app.user.remote;

import kotlin.coroutines.Continuation;
import vb.i_2;

public interface SubscriptionRemote {
    /**
     * Suspending call: the Boolean result comes back through the continuation.
     */
    Object setSubscribed(String contactType, boolean subscribed, Continuation<? super i_2<Boolean>> continuation);
}
