/*
 * Type token for reading the isShowGreetings child as a Boolean.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class GreetingsFlag extends GenericTypeIndicator<Boolean> {
}
