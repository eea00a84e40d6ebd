/*
 * Type token for reading the closedModeTitle child as a String.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class ClosedModeTitle extends GenericTypeIndicator<String> {
}
