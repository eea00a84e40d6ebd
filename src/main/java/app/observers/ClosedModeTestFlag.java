/*
 * Type token for reading the isClosedModeTest child as a Boolean.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class ClosedModeTestFlag extends GenericTypeIndicator<Boolean> {
}
