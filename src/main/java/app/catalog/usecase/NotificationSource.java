package app.catalog.usecase;

import ru.torrodex.mobileapp.domain.models.catalog.Notification;

import kotlin.coroutines.Continuation;
import flow.DataFlow;
import result.Result;

/**
 * Returns, via the continuation, a flow of results rather than data events, holding one
 * notification.
 */
public interface NotificationSource {
    Object fetchNotification(Continuation<? super DataFlow<Result<Notification>>> continuation);
}
