/*
 * Abstract fragment base holding a Reloadable view model; assign viewModel before use, or reading
 * it throws UninitializedPropertyAccessException.
 */
package gallery

import androidx.fragment.app.Fragment

/**
 * A screen that shows its content's loading progress; its retry action asks the screen's view
 * model to load the content again.
 */
abstract class ProgressFragment : Fragment() {

    /** Loads the screen's content again. */
    fun interface Reloadable {
        fun refresh()
    }

    lateinit var viewModel: Reloadable
}
