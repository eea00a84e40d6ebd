/*
 * Catalog contract for a notification; each emitted Kotlin Result holds either the notification or
 * the failure.
 */
package app.catalog.usecase;

import ru.torrodex.mobileapp.domain.models.catalog.Notification;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of results rather than data events, holding one
 * notification.
 */
interface NotificationSource {
    suspend fun fetchNotification(): Flow<Result<Notification>>
}
