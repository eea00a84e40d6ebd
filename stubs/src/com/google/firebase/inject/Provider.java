// Stand-in for the Firebase components runtime (not served here): a lazily given value.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
