/*
 * One string key in, a Result holding a PickPoint list out, suspending.
 */
package delivery;

import ru.torrodex.mobileapp.domain.models.delivery.PickPoint;

/**
 * Loads pick points for the given string.
 */
interface PickPointSource {
    suspend fun loadPickPoints(str: String): Result<List<PickPoint>>
}
