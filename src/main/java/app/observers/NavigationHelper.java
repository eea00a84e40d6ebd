/*
 * Wraps NavController.navigate so callers pass only an action id and options; the arguments are
 * always an empty Bundle.
 */
package app.observers;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

public final class NavigationHelper {
	public static void navigateTo(NavController navController, int actionId, NavOptions navOptions) {
		navController.navigate(actionId, new Bundle(), navOptions);
	}
}
