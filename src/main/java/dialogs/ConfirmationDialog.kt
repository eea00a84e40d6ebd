/*
 * OK-only alert dialog; a press on its button is handled by a DialogClickListener built from this
 * dialog and kind 2.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.observers.DialogClickListener

/**
 * Dialog with one confirming button; the button runs onButtonClick, if any, and closes it.
 */
class ConfirmationDialog(@JvmField val onButtonClick: (() -> Unit)?) : DialogFragment() {
    /**
     * No title or message is set here, only the positive OK button.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setPositiveButton("OK", DialogClickListener(this, 2))
            .create()
}
