package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * It declares no members, so everything comes from GenericTypeIndicator with a String type.
 */
public final class StringHolder extends GenericTypeIndicator<String> {
}
