// Stand-in for the Firebase components runtime (not served here): gives components by type.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
