/*
 * Size chip adapter that tracks the selection twice: in each Size's isSelected flag and in the
 * adapter's selectedPosition. Binding reads the flags, records a selected position and picks the
 * chip's colour, close icon and click handler. updateSelection clears one flag and the position.
 * Taps go through a ClickDispatcher given the size, the adapter and kind 11.
 */
package gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickDispatcher
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.databinding.ItemSizeBinding
import ru.torrodex.mobileapp.domain.models.product.Product

/**
 * The product's sizes as chips. A tap on a chip selects its size (kind 11 of ClickDispatcher),
 * or resets the selection when the size is already selected; the listener hears about either.
 */
class SizesAdapter(
    private val sizes: List<Product.Size>,
    @JvmField val listener: OnSizeClickListener
) : RecyclerView.Adapter<SizesAdapter.SizeViewHolder>() {

    /** Position of the selected size, or NO_SELECTION. */
    @JvmField
    var selectedPosition = sizes.indexOfFirst { it.isSelected }

    interface OnSizeClickListener {
        fun selectSize(size: Product.Size)
        fun resetSizeSelection()
    }

    class SizeViewHolder(binding: ItemSizeBinding) : RecyclerView.ViewHolder(binding.root) {
        val value: TextView = binding.sizeValue
        val close: ImageView = binding.sizeClose
    }

    /** Clears the size selected at position; the next selection is taken from the sizes. */
    fun updateSelection(position: Int) {
        // An out-of-range position, NO_SELECTION included, skips the flag reset but still clears
        // selectedPosition; with S selected at 0, updateSelection(0) leaves S unselected and the
        // position at -1.
        if (position in sizes.indices) sizes[position].isSelected = false
        selectedPosition = NO_SELECTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeViewHolder =
        SizeViewHolder(ItemSizeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SizeViewHolder, position: Int) {
        val size = sizes[position]
        // Only sets, never clears: binding an unselected chip leaves selectedPosition as it was.
        if (size.isSelected) selectedPosition = position
        holder.value.text = size.name
        // An unavailable size stays listed but greyed out and can't be picked.
        holder.itemView.isEnabled = size.available
        // Unavailable wins over selected: a selected but unavailable size is still grey.
        holder.value.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                if (!size.available) R.color.aeroGray4 else if (size.isSelected) R.color.aeroBlack else R.color.aeroBlue
            )
        )
        // INVISIBLE rather than GONE keeps the close icon's space reserved on unselected chips.
        holder.close.visibility = if (size.isSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener(ClickDispatcher(size, this, 11))
    }

    override fun getItemCount(): Int = sizes.size

    companion object {
        const val NO_SELECTION = -1
    }
}
