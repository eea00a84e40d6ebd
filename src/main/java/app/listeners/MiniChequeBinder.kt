/*
 * Binds cart mini-cheque and loyalty balance data onto view bindings through extension functions.
 * bindMiniCheque is the main path. It first resets the promo notice. It then either builds the
 * priced breakdown with checkout enabled, or switches to the empty-cart state with checkout
 * disabled. The breakdown is made of rows inflated into miniChequeRecords, an earned-bonus row and
 * a total row. bindRecord fills a single row, and the promo helpers return the binding so they can
 * be chained after a bind. The two top-level functions at the end expose the bind with explicit
 * arguments.
 */
@file:JvmName("MiniChequeBinder")

package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.cart.mapper.ViewUtils
import app.catalog.ProductClickListener
import app.databinding.BonusBinding
import androidx.viewbinding.ViewBinding
import ru.torrodex.mobileapp.databinding.ItemMinichequeRecordBinding
import ru.torrodex.mobileapp.databinding.MiniChequeBinding
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.cart.MiniCheque
import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty
import java.text.DecimalFormat

/**
 * Fills the loyalty card with the bonus count, the info text and a notification link. The link is
 * shown only for a non-blank notification and passes that text to l when tapped; a null l makes
 * taps do nothing.
 */
internal fun BonusBinding.bindLoyaltyBalance(
        loyaltyBalance: UserLoyalty, l: ((String) -> Unit)?
) {
    // The balance is converted to Float and then truncated, so 12.7 becomes 12; that Int both
    // picks the plural form and fills the count.
    val bonuses = loyaltyBalance.bonuses.toFloat().toInt()
    this.bonuses.text = root.context.resources.getQuantityString(R.plurals.bonuses, bonuses, bonuses)
    info.text = loyaltyBalance.text

    notification.visibility = if (!loyaltyBalance.notification.isBlank()) View.VISIBLE else View.GONE
    notification.setOnClickListener {
        l?.invoke(loyaltyBalance.notification)
    }
}

internal fun MiniChequeBinding.bindMiniCheque(
        cheque: MiniCheque,
        l: ProductClickListener? = null
): MiniChequeBinding {
    // Runs on every bind, so any earlier promo result disappears and promoLyt is hidden; the
    // non-empty branch shows promoLyt again.
    clearPromoNotice()

    // A quantity of zero or less takes the empty-cart branch.
    if (cheque.quantity > 0) {
        promoInput.setText(cheque.promoCode)
        // The listener receives the button and the promo text as it stands at tap time, not at
        // bind time.
        applyPromoBtn.setOnClickListener {
            l?.onClick(applyPromoBtn, promoInput.text.toString())
        }
        noGoodsNotificationTv.visibility = View.GONE
        promoLyt.visibility = View.VISIBLE
        miniChequeRecords.visibility = View.VISIBLE
        // Shown here, but hidden again below when no bonuses are earned.
        earnedBonuses.root.visibility = View.VISIBLE
        amountSeparator.visibility = View.VISIBLE
        totalSum.root.visibility = View.VISIBLE

        checkoutBtn.isEnabled = true

        // Rows come in this order: goods count with price, weight, each discount in the cheque's
        // order, then delivery.
        val records = mutableListOf<MiniCheque.Record>()

        records.add(object : MiniCheque.Record {
            override val title get() = "Товары (${cheque.quantity})"
            override val value get() = PriceFormatter.getOldPriceText(cheque.price)
        })
        records.add(object : MiniCheque.Record {
            override val title get() = "Вес"
            override val value get() = "${cheque.weight} ${cheque.measure}"
        })
        records.addAll(cheque.discounts)

        // Add delivery section if delivery info is present
        if (!cheque.deliveryName.isBlank() && cheque.deliveryPrice > 0) {
            // The delivery amount is printed as the raw number followed by the currency, without
            // the grouping used for the total.
            records.add(object : MiniCheque.Record {
                override val title get() = cheque.deliveryName
                override val value get() = "${cheque.deliveryPrice} ${cheque.price.currency}"
            })
        }

        val inflater = root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Old rows are removed so that rebinding the same binding does not stack duplicate rows.
        miniChequeRecords.removeAllViews()

        records.forEachIndexed { i, record ->
            val view = inflater.inflate(R.layout.item_minicheque_record, miniChequeRecords, false)
            val binding = ItemMinichequeRecordBinding.bind(view)
            binding.recordTitleTv.text = record.title
            binding.recordValueTv.text = record.value

            // Every row except the last gets an 8 dp bottom margin, so three rows produce two
            // gaps. Inflating against the parent supplies the LinearLayout params this cast
            // depends on.
            if (i != records.size - 1)
                (binding.root.layoutParams as LinearLayout.LayoutParams)
                        .apply { setMargins(0, 0, 0, ViewUtils.dpToPx(8)) }
                        .let { binding.root.layoutParams = it }

            miniChequeRecords.addView(binding.root)
        }
        miniChequeRecords.visibility = View.VISIBLE

        // A count of zero or below hides the bonus row.
        if (cheque.bonuses.earnedForOrder > 0) {
            earnedBonuses.bindRecord(object : MiniCheque.Record {
                override val title get() = "Начислится баллов"
                override val value get() = "+${cheque.bonuses.earnedForOrder}"
            }, isHighlighted = true)
            earnedBonuses.root.visibility = View.VISIBLE
        } else {
            earnedBonuses.root.visibility = View.GONE
        }

        val formaterResult: String
        // The pattern "#,###" groups thousands with the default locale's separator and drops the
        // fraction using half-even rounding. For example, 1999.0 plus 300 gives "2,299" in an
        // English locale.
        val formatter = DecimalFormat("#,###")
        val sumFloat = cheque.price.price
        val deliveryPrice = cheque.deliveryPrice
        // The delivery price is added to the total even when deliveryName is blank and no delivery
        // row was shown.
        val totalPrice = sumFloat + deliveryPrice

        formaterResult = formatter.format(totalPrice)
        totalSum.root.visibility = View.VISIBLE
        totalSum.bindRecord(object : MiniCheque.Record {
            override val title get() = "К оплате"
            override val value get() = "${formaterResult} ${cheque.price.currency}"
        }, isTotal = true)

        checkoutBtn.isEnabled = true
    } else {
        noGoodsNotificationTv.visibility = View.VISIBLE
        promoLyt.visibility = View.GONE
        miniChequeRecords.visibility = View.GONE
        earnedBonuses.root.visibility = View.GONE
        amountSeparator.visibility = View.GONE
        totalSum.root.visibility = View.GONE

        checkoutBtn.isEnabled = false
    }

    return this
}

/**
 * Sets both texts. The big price appearance is added only for isTotal, and padding with a green
 * background only for isHighlighted.
 */
internal fun ItemMinichequeRecordBinding.bindRecord(
        record: MiniCheque.Record,
        isTotal: Boolean = false,
        isHighlighted: Boolean = false
) {
    recordTitleTv.text = record.title
    recordValueTv.text = record.value

    if (isTotal)
        recordValueTv.setTextAppearance(R.style.DktTheme_TextAppearance_PriceBig)

    if (isHighlighted) {
        // The horizontal padding keeps the value text off the edges of its green background.
        recordValueTv.setPaddingRelative(ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8), 0)
        recordValueTv.setBackgroundColor(ContextCompat.getColor(root.context, R.color.aeroGreenNotification))
    }
}

internal fun ViewBinding.hideView() {
    root.visibility = View.GONE
}

/**
 * Empties and hides the notice and also hides the whole promo layout, then returns the binding for
 * chaining.
 */
fun MiniChequeBinding.clearPromoNotice(): MiniChequeBinding {
    promoNotice.text = ""
    promoNotice.visibility = View.GONE
    promoLyt.visibility = View.GONE
    return this
}

fun MiniChequeBinding.showPromoLayout(): MiniChequeBinding {
    promoLyt.visibility = View.VISIBLE
    return this
}

/**
 * Shows the text as given on a red background for errors and a green one otherwise.
 */
fun MiniChequeBinding.showPromoNotice(notice: String, isError: Boolean): MiniChequeBinding {
    promoNotice.text = notice
    promoNotice.visibility = View.VISIBLE

    if (isError)
        promoNotice.setBackgroundColor(ContextCompat.getColor(root.context, R.color.aeroRedNotification))
    else
        promoNotice.setBackgroundColor(ContextCompat.getColor(root.context, R.color.aeroGreenNotification))

    return this
}

/**
 * Produces the same view state as the empty-cart branch of bindMiniCheque, but leaves the promo
 * notice and the existing rows untouched.
 */
fun MiniChequeBinding.showNoGoodsState() {
    noGoodsNotificationTv.visibility = View.VISIBLE
    promoLyt.visibility = View.GONE
    miniChequeRecords.visibility = View.GONE
    earnedBonuses.root.visibility = View.GONE
    amountSeparator.visibility = View.GONE
    totalSum.root.visibility = View.GONE

    checkoutBtn.isEnabled = false
}

// [bindMiniChequeDefault] under the name the delivery types coroutine calls it by.
fun bindMiniCheque(binding: MiniChequeBinding, cheque: MiniCheque, l: ProductClickListener?, mask: Int): MiniChequeBinding =
        bindMiniChequeDefault(binding, cheque, l, mask)

/**
 * Java callers' form of [bindMiniCheque] with its default: bit 2 of [mask] set means [l] is left
 * out and the cheque is bound without a promo listener.
 */
fun bindMiniChequeDefault(
        binding: MiniChequeBinding,
        cheque: MiniCheque,
        l: ProductClickListener?,
        mask: Int
): MiniChequeBinding =
        if (mask and 2 != 0) binding.bindMiniCheque(cheque) else binding.bindMiniCheque(cheque, l)
