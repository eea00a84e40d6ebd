/*
 * Replaces the fragment on each attachFragment and returns itself for chaining; attaching null
 * makes later reports do nothing.
 */
package app.delegates

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import app.dataevent.FragmentErrorHandler

/**
 * Shows reported errors as an alert over the fragment attached last; with no fragment or no
 * context the report is dropped.
 */
class FragmentViewDelegate(var fragment: Fragment?) : FragmentErrorHandler {

    override fun attachFragment(fragment: Fragment?): FragmentErrorHandler {
        this.fragment = fragment
        return this
    }

    override fun report(e: Throwable?) {
        // Fragment.context is null once the fragment is detached, so reports after that show
        // nothing.
        val context = fragment?.context ?: return
        AlertDialog.Builder(context)
            .setTitle("Ошибка")
            .setMessage(e?.message ?: "Неизвестная ошибка")
            .setPositiveButton("OK", null)
            .show()
    }
}
