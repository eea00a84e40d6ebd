/*
 * Throwable whose message is always null and whose instances all compare equal to one another.
 * equals returns true for any other NullMessageException, hashCode is the constant 0 to stay
 * consistent with that, and toString returns a fixed text.
 */
package api;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NullMessageException extends Throwable {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NullMessageException)) return false;
        NullMessageException nullMessageException = (NullMessageException) obj;
        Objects.requireNonNull(nullMessageException);
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        return true;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "null - null";
    }
}
