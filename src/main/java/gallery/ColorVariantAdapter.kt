/*
 * Renders a fixed list of colour variants as image cells; each cell's click goes through a
 * ClickDispatchListener given the adapter, the variant and kind 7.
 */
package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.mapper.ViewUtils
import app.listeners.ClickDispatchListener
import ru.torrodex.mobileapp.databinding.ItemColorVariantBinding
import ru.torrodex.mobileapp.domain.models.product.Product

/**
 * The product page's colour variants, each shown by its image: choosing one (kind 7 of
 * ClickDispatchListener) hands its id to [listener].
 */
class ColorVariantAdapter(
    private val variants: List<Product.ColorVariant>,
    @JvmField val listener: ColorVariantListener
) : RecyclerView.Adapter<ColorVariantAdapter.ColorVariantViewHolder>() {

    /**
     * A fun interface, so Kotlin callers can pass a lambda taking the chosen variant's id.
     */
    fun interface ColorVariantListener {
        fun onColorVariantSelected(id: String)
    }

    class ColorVariantViewHolder(val binding: ItemColorVariantBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot stays false: RecyclerView adds the holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorVariantViewHolder =
        ColorVariantViewHolder(ItemColorVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ColorVariantViewHolder, position: Int) {
        val variant = variants[position]
        ViewUtils.loadImage(holder.binding.colorVariantIv, variant.image)
        /**
         * A new click listener on every bind replaces the one a recycled view had, so a tap always
         * reports the variant now shown in that cell.
         */
        holder.itemView.setOnClickListener(ClickDispatchListener(this, variant, 7))
    }

    override fun getItemCount(): Int = variants.size
}
