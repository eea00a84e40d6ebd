// Stand-in for the Firebase components runtime (not served here): a type, the types it may ask for, and its factory.
package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Component<T> {
    private final Class<T> type;
    private final Set<Class<?>> dependencies;
    private final ComponentFactory<T> factory;

    public Component(Class<T> type, Set<Class<?>> dependencies, ComponentFactory<T> factory) {
        this.type = type;
        this.dependencies = Collections.unmodifiableSet(new HashSet<>(dependencies));
        this.factory = factory;
    }

    public Class<T> getType() {
        return type;
    }

    public Set<Class<?>> getDependencies() {
        return dependencies;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }
}
