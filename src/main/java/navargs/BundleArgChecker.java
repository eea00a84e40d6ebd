/*
 * A static helper for parsing navigation args: one call checks the bundle, sets its class loader
 * and reports whether a key exists.
 */
package navargs;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * The check that every generated *Args.fromBundle makes before reading a key: the bundle must not
 * be null, its class loader becomes the args class's (so Parcelable values can be read), and the
 * answer is whether the key is present.
 */
public final class BundleArgChecker {
    private BundleArgChecker() {
    }

    public static boolean hasArgument(Bundle bundle, String paramName, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, paramName);
        // This must run before any value is read. Set later, Parcelable values would be looked up
        // with the bundle's previous loader.
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
