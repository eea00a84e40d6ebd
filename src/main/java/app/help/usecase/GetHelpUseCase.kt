/*
 * Invoking suspends and returns a flow; each emitted Result tells collectors whether the regions
 * loaded or failed.
 */
package app.help.usecase

import kotlinx.coroutines.flow.Flow
import ru.torrodex.mobileapp.domain.models.content.HelpRegion

/**
 * The help regions with their sections, as the help screen lists them.
 */
interface GetHelpUseCase {
    suspend operator fun invoke(): Flow<Result<List<HelpRegion>>>
}
