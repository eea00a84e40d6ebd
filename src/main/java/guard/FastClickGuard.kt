package guard

import androidx.fragment.app.Fragment

/**
 * Holds the screen whose back button it guards: a second fast click after the screen has gone
 * finds no back stack entry and is only logged.
 */
class FastClickGuard(@JvmField val fragment: Fragment?)
