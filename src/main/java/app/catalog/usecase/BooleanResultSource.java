package app.catalog.usecase;

import kotlin.coroutines.Continuation;
import result.Result;

/**
 * Resolves a single boolean result via the continuation; no flow and no arguments.
 */
public interface BooleanResultSource {
    Object fetchBoolean(Continuation<? super Result<Boolean>> continuation);
}
