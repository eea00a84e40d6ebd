/*
 * Subclasses GenericTypeIndicator with String, so Firebase database reads give String values.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class StringSetCodec extends GenericTypeIndicator<String> {}
