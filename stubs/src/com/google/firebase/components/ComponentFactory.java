// Stand-in for the Firebase components runtime (not served here): makes a component from its dependencies.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
