/*
 * Process-wide mutable lists of untyped items, empty until a caller assigns them.
 */
package cache

/** Item lists loaded for the current delivery region; emptied when the region changes. */
object RegionCache {
    var primaryItems: List<Any> = emptyList()
    var secondaryItems: List<Any> = emptyList()
}
