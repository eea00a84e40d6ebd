/*
 * Stateless static helpers that Java can call. dpToPx reads the system display density, so 10 dp
 * at density 2.75 gives 27, because the fraction 27.5 is cut off.
 */
package app.cart.mapper

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide

/**
 * View helpers shared by the list adapters and screens: row inflation, image loading,
 * dp to pixel conversion and HTML text.
 */
object ViewUtils {

    /**
     * Inflates a row layout for a list; the parent gives the layout params, the row is not attached.
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    /**
     * Loads the image at the address into the view.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        // Glide ties the request to the view's host and cancels it when that host goes away. A new
        // load into the same view replaces any earlier one, so a recycled row shows its own image.
        Glide.with(imageView).load(url).into(imageView)
    }

    /**
     * Density-independent pixels to screen pixels.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Text with HTML markup as styled text.
     */
    @JvmStatic
    fun format(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
