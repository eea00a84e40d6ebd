package delivery

import ru.torrodex.mobileapp.domain.models.delivery.PickPoint

/**
 * Loads pick points for the given string; the list comes back as a Result.
 */
interface PickPointSource {
    suspend fun loadPickPoints(str: String): Result<List<PickPoint>>
}
