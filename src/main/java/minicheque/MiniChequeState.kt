/*
 * Two helpers put a mini cheque binding into known states through the promo notice and no-goods
 * helpers. The JvmName lets Java call them as MiniChequeState.bindMiniCheque and
 * MiniChequeState.resetMiniCheque.
 */
@file:JvmName("MiniChequeState")

package minicheque

import android.view.View
import app.listeners.clearPromoNotice
import app.listeners.showNoGoodsState
import ru.torrodex.mobileapp.databinding.MiniChequeBinding

/**
 * Prepares the mini cheque of a checkout step before its cart arrives: the step has its own
 * button, so the cheque's checkout button stays hidden, and no promo notice is left showing.
 */
fun bindMiniCheque(binding: MiniChequeBinding) {
    binding.checkoutBtn.visibility = View.GONE
    binding.clearPromoNotice()
}

/**
 * Puts the mini cheque back to its no-goods state, as before any cart was bound.
 */
fun MiniChequeBinding.resetMiniCheque() {
    clearPromoNotice()
    showNoGoodsState()
}
