/*
 * A single Boolean wrapped in Result, fetched with no input.
 */
package app.catalog.usecase;

/**
 * Resolves a single boolean result via the continuation; no flow and no arguments.
 */
interface BooleanResultSource {
    suspend fun fetchBoolean(): Result<Boolean>
}
