package urls

import android.net.Uri

/**
 * Finishes a CDN image address: the size goes into the given query parameter as
 * width, separator and height joined (for example f=240x240).
 */
object ImageUrlBuilder {

    @JvmStatic
    fun buildSizedUrl(width: String, separator: String, height: String, builder: Uri.Builder, key: String): String {
        builder.appendQueryParameter(key, width + separator + height)
        return builder.build().toString()
    }
}
