package pages

import kotlinx.coroutines.flow.Flow
import ru.torrodex.mobileapp.domain.models.content.HelpSectionPage

/**
 * One information page (a help section or an info page of the home screen) by its code.
 */
interface GetInformationPageUseCase {
    suspend fun fetchInformationPage(pageCode: String): Flow<Result<HelpSectionPage>>
}
