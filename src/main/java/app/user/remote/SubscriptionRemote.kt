/*
 * Declares switching a contact type's subscription; returns a plain Result, no flow.
 */
package app.user.remote;

interface SubscriptionRemote {
    /**
     * Suspending call: the Boolean result comes back through the continuation.
     */
    suspend fun setSubscribed(contactType: String, subscribed: Boolean): Result<Boolean>
}
