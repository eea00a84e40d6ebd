package app.catalog.usecase;

import kotlin.coroutines.Continuation;
import result.Result;

/**
 * Resolves a single string result for the given value, via the continuation, with no flow.
 */
public interface StringResultSource {
    Object fetchString(String value, Continuation<? super Result<String>> continuation);
}
