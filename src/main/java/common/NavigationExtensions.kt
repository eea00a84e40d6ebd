@file:JvmName("NavigationExtensions")

package common

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Navigates by the action or destination id [resId], handing [args] to the destination.
 */
fun NavController.navigateTo(resId: Int, args: Bundle?) {
    navigate(resId, args)
}
