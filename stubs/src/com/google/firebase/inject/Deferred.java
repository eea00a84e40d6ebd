// Stand-in for the Firebase components runtime (not served here): a value that may arrive later.
package com.google.firebase.inject;

public interface Deferred<T> {
}
