/*
 * Type token for reading the greetingsTitle child as a String.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class GreetingsTitle extends GenericTypeIndicator<String> {
}
