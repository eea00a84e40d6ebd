/*
 * Singleton holding two untyped item lists, both empty until assigned.
 */
package cache

/** Item lists kept for the app session; MainActivity empties them when it is destroyed. */
object SessionCache {
    var items: List<Any> = emptyList()
    var visibleItems: List<Any> = emptyList()
}
