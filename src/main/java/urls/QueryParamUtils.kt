package urls

import android.net.Uri

/**
 * Query parameters of CDN image addresses.
 */
object QueryParamUtils {

    /** Adds key=value, the number written in decimal (for example quality=86). */
    @JvmStatic
    fun appendIntQueryParameter(value: Int, builder: Uri.Builder, key: String): Uri.Builder =
        builder.appendQueryParameter(key, value.toString())
}
