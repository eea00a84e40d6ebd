/*
 * Holds the use cases the return screen calls to fetch reasons and submit returns, plus a returns
 * data source; it keeps no state.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder

import androidx.lifecycle.ViewModel
import app.returns.ReturnReasonsFetcher
import app.returns.ReturnSubmitter
import app.returns.ReturnsDataSource

class ReturnGoodsViewModel constructor(
    val getReturnReasonsUseCase: ReturnReasonsFetcher,
    val createReturnUseCase: ReturnSubmitter,
    val getReturnBlankUseCase: ReturnsDataSource,
) : ViewModel()
