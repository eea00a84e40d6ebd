/*
 * Catalog contract that maps one string to another string, or to a failure.
 */
package app.catalog.usecase;

/**
 * Resolves a single string result for the given value, via the continuation, with no flow.
 */
interface StringResultSource {
    suspend fun fetchStringResult(value: String): Result<String>
}
