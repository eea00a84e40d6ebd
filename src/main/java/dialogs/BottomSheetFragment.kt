/*
 * Open bottom sheet base for subclasses to extend; its companion exposes DEFAULT_VALUE as 0.
 */
package dialogs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets; its close button dismisses it.
 */
open class BottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
