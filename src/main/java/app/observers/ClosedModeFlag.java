/*
 * Type token for reading the isClosedMode child as a Boolean.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class ClosedModeFlag extends GenericTypeIndicator<Boolean> {
}
