/*
 * Type token for reading the closedModeText child as a String.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class ClosedModeText extends GenericTypeIndicator<String> {
}
