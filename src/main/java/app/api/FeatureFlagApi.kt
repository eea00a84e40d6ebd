package app.api

interface FeatureFlagApi {
    /**
     * Takes no flag name, so it answers for one fixed feature.
     */
    suspend fun isFeatureEnabled(): Result<Boolean>
}
