package ordershistory

import android.widget.TextView
import app.listeners.ViewTextHelper

/**
 * Shows the title directly followed by the content, e.g. "Посылка №" and "123" as "Посылка №123".
 */
fun setTitledText(view: TextView, title: String, content: String) =
    ViewTextHelper.setTextConcatenated(title, content, view)
