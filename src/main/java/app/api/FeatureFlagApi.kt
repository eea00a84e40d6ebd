/*
 * A single suspending query that answers with a Boolean wrapped in Result.
 */
package app.api;

interface FeatureFlagApi {
    /**
     * Takes no flag name, so it answers for one fixed feature.
     */
    suspend fun changeRegion(): Result<Boolean>
}
