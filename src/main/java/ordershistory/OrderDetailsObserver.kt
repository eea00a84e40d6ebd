/*
 * Turns DataEvents from one of three LiveData streams on the order details screen, chosen by kind,
 * into UI: a dialog for picking a cancellation reason, the outcome of a cancellation, or a
 * refreshed returns list. The status checks are separate ifs rather than an else chain, so every
 * check that matches runs. The fragment's content view is made visible while loading and hidden on
 * success or error.
 */
package ordershistory

import ru.torrodex.mobileapp.domain.models.returns.Return

import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import status.DataEventStatus.isEmpty
import status.DataEventStatus.isError
import status.DataEventStatus.isLoading
import status.DataEventStatus.isSuccess
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.order.CancellationReason
import ru.torrodex.mobileapp.domain.models.order.Order
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment
import java.util.ArrayList

// kind 0: cancellation reasons, kind 1: cancellation result, otherwise: returns list
class OrderDetailsObserver(
    val fragment: OrderDetailsFragment,
    val order: Order,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(evt: Any?) {
        when (kind) {
            0 -> {
                val cancelEvt = evt as DataEvent<List<CancellationReason>?>
                if (isSuccess(cancelEvt)) {
                    val data = cancelEvt.data
                    // A null reason list gives an empty array, so the dialog still opens, just
                    // with no items.
                    val arr = if (data != null) {
                        // Reasons are ordered by CancellationReasonSortComparator, and a reason
                        // with a null name shows as a blank row, so positions in arr stay aligned
                        // with the sorted list.
                        val sorted = data.sortedWith(CancellationReasonSortComparator<CancellationReason>())
                        val list = ArrayList<String>(sorted.size)
                        for (r in sorted) list.add(r.name ?: "")
                        list.toTypedArray()
                    } else {
                        emptyArray()
                    }

                    val alert = AlertDialog.Builder(fragment.requireContext())
                    alert.setTitle("Выберите причину")
                    alert.setCancelable(true)
                    alert.setItems(arr, CancelReasonClickListener(fragment, order, arr, 0))
                    alert.show()
                    fragment.getContentView().visibility = android.view.View.GONE
                }
                if (isError(cancelEvt)) {
                    val throwable: Throwable = cancelEvt.error!!
                    // Falls back to a fixed message when the throwable has none.
                    Snackbar.make(fragment.requireView(), throwable.message ?: "Ошибка отмены", Snackbar.LENGTH_LONG).show()
                    fragment.getContentView().visibility = android.view.View.GONE
                }
                if (isLoading(cancelEvt)) {
                    fragment.getContentView().visibility = android.view.View.VISIBLE
                }
            }
            1 -> {
                val resultEvt = evt as DataEvent<Boolean?>
                if (isSuccess(resultEvt)) {
                    // Comparing against Boolean.TRUE treats null or false data as not cancelled:
                    // the screen stays open and no analytics call is made, though the content view
                    // is still hidden.
                    if (java.lang.Boolean.TRUE == resultEvt.data) {
                        // Analytics reporting runs in a coroutine launched from the fragment, and
                        // then navigateUp returns to the previous destination.
                        fragment.launch { OrderSubmitCoroutine(fragment, order).invokeSuspend() }
                        val navController: NavController = NavHostFragment.findNavController(fragment)
                        navController.navigateUp()
                    }
                    fragment.getContentView().visibility = android.view.View.GONE
                }
                if (isError(resultEvt)) {
                    val throwable: Throwable = resultEvt.error!!
                    val dialog = AlertDialog.Builder(fragment.requireContext())
                    dialog.setTitle("Ошибка")
                    dialog.setMessage(throwable.message ?: "Ошибка отмены заказа")
                    dialog.show()
                    // The error is also logged under the "Orders" tag with its stack trace.
                    Log.d("Orders", throwable.message, throwable)
                    fragment.getContentView().visibility = android.view.View.GONE
                }
                if (isLoading(resultEvt)) {
                    fragment.getContentView().visibility = android.view.View.VISIBLE
                }
            }
            else -> {
                val returnsEvt = evt as DataEvent<List<Return>?>
                if (isSuccess(returnsEvt)) {
                    val data = returnsEvt.data
                    // The list is cleared before refilling so that stale entries never remain, and
                    // a null payload leaves it empty.
                    fragment.returns.clear()
                    if (data != null) fragment.returns.addAll(data)
                    fragment.updateUi(order, fragment.returns)
                }
                // An empty event also clears the list and redraws, so the screen shows no returns
                // rather than the previous ones.
                if (isEmpty(returnsEvt)) {
                    fragment.returns.clear()
                    fragment.updateUi(order, fragment.returns)
                }
            }
        }
    }
}
