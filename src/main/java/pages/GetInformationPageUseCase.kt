/*
 * Wraps HomeApi's help page request in a flow, so screens can collect a page by its code.
 */
package pages

import app.api.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.content.HelpSectionPage

/**
 * Holds no state besides the repository, so one instance serves any number of page codes and
 * collections.
 */
class GetInformationPageUseCase(
    private val contentRepository: HomeApi
) {
    /**
     * Cold flow: each collection requests the page by its code once and emits the Result as is,
     * with the call made on Dispatchers.IO.
     */
    fun fetchInformationPage(pageCode: String): Flow<Result<HelpSectionPage>> =
        flow {
            emit(contentRepository.getHelpSectionPage(pageCode))
        }.flowOn(Dispatchers.IO)
}
