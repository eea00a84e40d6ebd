/*
 * Thin NavController extension that forwards to navigate(resId, args); a null bundle passes no
 * arguments.
 */
package common

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Navigates by an action or destination id with the given arguments.
 */
fun NavController.navigateTo(@IdRes resId: Int, args: Bundle?) {
    navigate(resId, args)
}
