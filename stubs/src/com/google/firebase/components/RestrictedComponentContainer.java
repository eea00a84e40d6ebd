// Stand-in for the Firebase components runtime (not served here): lets a factory reach only the types its component declares.
package com.google.firebase.components;

public final class RestrictedComponentContainer implements ComponentContainer {
    private final Component<?> component;
    private final ComponentContainer delegate;

    public RestrictedComponentContainer(Component<?> component, ComponentContainer delegate) {
        this.component = component;
        this.delegate = delegate;
    }

    @Override
    public <T> T get(Class<T> type) {
        if (!component.getDependencies().contains(type)) {
            throw new IllegalArgumentException("Attempting to request an undeclared dependency " + type + ".");
        }
        return delegate.get(type);
    }
}
