/*
 * Throwable whose instances all compare equal to one another. equals returns true for any other
 * NullResultException, hashCode is the constant 0 to match, and toString returns a fixed text
 * while getMessage is inherited.
 */
package api;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NullResultException extends Throwable {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NullResultException)) return false;
        NullResultException nullResultException = (NullResultException) obj;
        Objects.requireNonNull(nullResultException);
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        return true;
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
