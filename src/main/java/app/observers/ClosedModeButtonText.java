/*
 * Type token for reading the closedMessageButton child as a String.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class ClosedModeButtonText extends GenericTypeIndicator<String> {
}
