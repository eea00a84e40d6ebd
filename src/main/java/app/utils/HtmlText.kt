@file:JvmName("HtmlText")

package app.utils

import androidx.core.text.HtmlCompat

/**
 * The plain text of an HTML fragment: tags are dropped and entities decoded, so "a<br>b" becomes
 * "a", a line break and "b".
 */
fun String.convertHtmltoString(): String =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
