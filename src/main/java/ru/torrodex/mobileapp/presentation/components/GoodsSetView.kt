/*
 * Compound view that inflates item_goodsset into itself and fills it from a HorizontalCard. bind
 * sets an HTML title with a bold subtitle and the description. It loads the image through a resize
 * URL built around the card's image address. It sends select-button clicks to whatever listener is
 * set at click time, so setListener may be called before or after bind.
 */
package ru.torrodex.mobileapp.presentation.components

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import app.image.ImageFormat
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.databinding.ItemGoodssetBinding
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard
import app.cart.mapper.ViewUtils

class GoodsSetView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, DEFAULT_FLAGS) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private val binding: ItemGoodssetBinding
    @JvmField var listener: OnSetClickListener? = null

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as root attaches the layout to this view and returns it, so the
        // binding wraps the view itself.
        binding = ItemGoodssetBinding.bind(inflater.inflate(R.layout.item_goodsset, this))
    }

    fun bind(data: HorizontalCard) {
        binding.setTitleTv.text = HtmlCompat.fromHtml(
            "${data.title} <b>${data.subtitle}</b>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.setDescriptionTv.text = data.description

        // Resized image URL: webp, width 720, quality 86
        val image = data.image
        val format: ImageFormat? = ImageFormat.Webp
        val width: Int? = 720
        val quality: Int? = 86
        check(width != null) { "At least one of height or width must be defined" }
        if (quality != null) {
            check(quality in 0..100) { "Quality should be an integer from 0 to 100" }
        }
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority("cdn.store.example")
        builder.appendPath("bitrix-backend")
        builder.appendPath("imaginary")
        builder.appendPath("resize")
        if (format != null) {
            builder.appendQueryParameter("type", format.type)
        }
        if (width != null) {
            builder.appendQueryParameter("width", width.toString())
        }
        if (quality != null) {
            builder.appendQueryParameter("quality", quality.toString())
        }
        val url = builder.appendQueryParameter("url", image).build().toString()
        ViewUtils.loadImage(binding.setIv, url)

        // The lambda reads listener on each click, so a listener set after bind still receives
        // clicks, and with none set the click does nothing.
        binding.selectBtn.setOnClickListener { listener?.onSetClick(data) }
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?) =
        super.onRequestFocusInDescendants(direction, previouslyFocusedRect)

    fun setListener(listener: OnSetClickListener?) {
        this.listener = listener
    }

    interface OnSetClickListener {
        fun onSetClick(card: HorizontalCard)
    }
}
