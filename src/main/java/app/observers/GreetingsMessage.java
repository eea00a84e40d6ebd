/*
 * Type token for reading the greetingsMessage child as a String.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class GreetingsMessage extends GenericTypeIndicator<String> {
}
