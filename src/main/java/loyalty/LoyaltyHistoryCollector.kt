/*
 * Acts as a suspending block with a CoroutineScope receiver, the block type launch takes. Each
 * invoke submits the one PagingData fixed at construction to the history fragment's adapter.
 */
package loyalty

import androidx.paging.PagingData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyHistory
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment

/**
 * Hands a new page set of loyalty operations to the history screen's list. submitData suspends
 * while the pages are shown, so the coroutine stays busy until newer pages replace them. The
 * continuation is the caller's (null when built outside a coroutine).
 */
class LoyaltyHistoryCollector(
    private val fragment: LoyaltyHistoryFragment,
    private val pagingData: PagingData<LoyaltyHistory.Operation>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The adapter is read from the fragment when the block runs, not when it is built. The
        // block runs on the launching scope's dispatcher.
        fragment.historyAdapter.submitData(pagingData)
    }
}
